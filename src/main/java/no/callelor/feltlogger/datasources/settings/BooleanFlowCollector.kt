/*
 * Receives each preference snapshot and forwards only the primary boolean value downstream.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val settings: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unset preference falls back to the stored default
        val out = value[settings.primaryKey] ?: settings.primaryDefault
        // One boolean goes out per snapshot, so an unchanged value is emitted again.
        downstream.emit(out)
    }
}

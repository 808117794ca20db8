/*
 * Receives each preference snapshot and forwards only the secondary boolean value downstream.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SecondBooleanFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val settings: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unset preference falls back to the stored default
        val out = value[settings.secondaryKey] ?: settings.secondaryDefault
        // One value goes out per snapshot, so an unchanged setting is emitted again.
        downstream.emit(out)
    }
}

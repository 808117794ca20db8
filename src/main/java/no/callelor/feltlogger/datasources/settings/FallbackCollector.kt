/*
 * Maps each Preferences snapshot to the value stored under the store's primary key, emitting the
 * store's primary default when that key is absent.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FallbackCollector(
    private val downstream: FlowCollector<Boolean>,
    private val defaults: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.primaryKey(defaults)] ?: SettingsStore.primaryDefault(defaults))
    }
}

/*
 * Maps each Preferences snapshot to a Boolean, emitting the value under the store's fallback key,
 * or the store's fallback default when that key is unset.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FallbackAltCollector(
    private val downstream: FlowCollector<Boolean>,
    private val defaults: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.fallbackKey(defaults)] ?: SettingsStore.fallbackDefault(defaults))
    }
}

/*
 * Works as a DataStore edit block: invoking it with mutable preferences stores the held boolean
 * under the key from feltboksAutoConnectKey().
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class ShownStateEmitter(
    private val settingsStore: SettingsStore,
    val shown: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[settingsStore.feltboksAutoConnectKey()] = shown;
    }
}

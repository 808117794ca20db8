/*
 * Edit block that writes a level under the level key.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class LevelEmitter(
    private val settings: SettingsStore,
    private val level: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The value converted by the settings store is written, not the raw level.
        prefs[settings.levelKey] = settings.levelValue(level)
    }
}

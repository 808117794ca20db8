/*
 * Edit block that writes a theme mode under the theme mode key.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class ModeEmitter(
    private val settings: SettingsStore,
    private val mode: ThemeMode,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Writes the mode's stored form, not the mode object.
        prefs[settings.themeModeKey] = mode.storedValue()
    }
}

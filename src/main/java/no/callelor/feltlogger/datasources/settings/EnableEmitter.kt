/*
 * Edit block that writes a fixed on or off value under the enable key.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class EnableEmitter(
    private val settings: SettingsStore,
    private val on: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Overwrites any earlier value.
        prefs[settings.enableKey] = on
    }
}

/*
 * Writes the fullscreen flag into a preferences edit, then enables or disables the settings-store
 * entry that matches it.
 */
package no.callelor.library.flow

import androidx.datastore.preferences.core.MutablePreferences as c

class FullscreenWriter(private val owner:MachineSettingsRepository,private val on:Boolean) {
    suspend operator fun invoke(prefs: c) {
        prefs.set(owner.startAppFullScreenKey, on)
        // Both branches use the same entry name; the on value decides which call runs.
        if(on)
            owner.settingsStore.enable("startFullscreenOn.setting")
        else
            owner.settingsStore.disable("startFullscreenOn.setting")
    }
}

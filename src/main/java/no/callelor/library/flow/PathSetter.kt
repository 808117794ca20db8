/*
 * Stores the given path under the machine directory key, which SettingsMapper reads back as dir.
 */
package no.callelor.library.flow

import androidx.datastore.preferences.core.MutablePreferences as c

class PathSetter(private val owner: MachineSettingsRepository, private val path:String) {
    suspend operator fun invoke(prefs: c) {
        prefs.set(owner.machineDirectoryKey, path)
    }
}

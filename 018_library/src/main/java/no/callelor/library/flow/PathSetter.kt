package no.callelor.library.flow

import androidx.c.b.a.c

/**
 * Holds one directory path; invoking passes it to prefs with the owner's directory key.
 */
class PathSetter(private val owner: MachineSettingsRepository, private val path:String) {
    suspend operator fun invoke(prefs: c) {
        prefs.a(owner.machineDirectoryKey, path)
    }
}

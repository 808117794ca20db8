/*
 * Stores a machine type in preferences as its int code, which SettingsMapper matches against
 * MachineType values when reading.
 */
package no.callelor.library.flow

import androidx.datastore.preferences.core.MutablePreferences as c
import no.callelor.library.machine.MachineType

class MachineTypeWriter(private val owner: MachineSettingsRepository,private val machineType: MachineType) {
    suspend operator fun invoke(prefs: c) {
        prefs.set(owner.machineTypeKey, machineType.int)
    }
}

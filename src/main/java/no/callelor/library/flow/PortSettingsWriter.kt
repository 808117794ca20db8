/*
 * Saves a serial port name and baud rate together in one preferences edit and records when they
 * were saved.
 */
package no.callelor.library.flow

import androidx.datastore.preferences.core.MutablePreferences as c

class PortSettingsWriter(private val owner: MachineSettingsRepository, private val portName:String, private val baud:Int) {
    suspend operator fun invoke(prefs: c) {
        prefs.set(owner.machineGnssComPortKey, portName)
        prefs.set(owner.machineGnssBaudKey, baud)
        // SettingsMapper passes this timestamp into SettingsSet whenever the port and baud are
        // both present.
        prefs.set(owner.machineGnssSaveTimeKey, System.currentTimeMillis())
    }
}

package no.callelor.library.flow

import androidx.c.b.a.c

class PortSettingsWriter(private val owner: MachineSettingsRepository, private val portName:String, private val baud:Int) {
    suspend operator fun invoke(prefs: c) {
        prefs.a(owner.machineGnssComPortKey, portName)
        prefs.a(owner.machineGnssBaudKey, baud)
        // The save time is read when invoke runs, not at construction, so it matches this write.
        prefs.a(owner.machineGnssSaveTimeKey, System.currentTimeMillis())
    }
}

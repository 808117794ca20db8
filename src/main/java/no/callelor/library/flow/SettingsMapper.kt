/*
 * Builds one MachineSettings from each preferences snapshot, using defaults for missing or unknown
 * entries.
 */
package no.callelor.library.flow

import androidx.datastore.preferences.core.Preferences as g
import kotlinx.coroutines.flow.FlowCollector as k
import no.callelor.library.machine.MachineType
import no.callelor.library.machine2.SerialConfigs
import no.callelor.library.machine2.SettingsSet

class SettingsMapper(
    private val collector: k<MachineSettings>,
    private val owner:MachineSettingsRepository) :k<g>{

    override suspend fun emit(preferences: g) {
        // A missing type key reads as 0 and is then matched like any stored code.
        val machineTypeInt = preferences.get(owner.machineTypeKey) ?: 0
        // A code that no MachineType has becomes NotSet instead of failing.
        val machineType = MachineType.values().firstOrNull{ type -> machineTypeInt == type.int } ?: MachineType.NotSet
        val comPort = preferences.get(owner.machineGnssComPortKey)
        val baud = preferences.get(owner.machineGnssBaudKey)

        // Port settings count only when the port and baud are both stored and the port is
        // non-empty. Otherwise SerialConfigs is used.
        val notAccurateGnssBecauseOld = if(comPort!=null && baud!=null && comPort.isNotEmpty())
            SettingsSet(
                comPort,
                baud,
                preferences.get(owner.machineGnssSaveTimeKey)) else SerialConfigs

        val dir = preferences.get(owner.machineDirectoryKey)
        val atc = preferences.get(owner.machineAttachmentDirectoryKey)
        // An unset fullscreen flag becomes false when the settings are built below.
        val fs = preferences.get(owner.startAppFullScreenKey)

        val settings = MachineSettings(
            dir, atc,
            machineType,
            notAccurateGnssBecauseOld,
            fs ?: false)

        collector.emit(settings)
    }
}

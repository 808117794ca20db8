/*
 * Waits 10 s, then restarts the receiver on the port and baud of its settings; the cast throws
 * ClassCastException if the settings are not a SettingsSet.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.delay
import no.callelor.common.Logger
import no.callelor.library.machine2.SettingsBase as GnssSetting
import no.callelor.library.machine2.SettingsSet as SerialGnssSetting

internal class StreamRestarter(
    private val manager: GnssReceiverManager,
    private val machineSerialGNSSSettingDto: GnssSetting
) {
    suspend fun run() {
        delay(10000L)
        Logger.info(this.manager.logTag, "Restarting location stream")
        val settings = this.machineSerialGNSSSettingDto as SerialGnssSetting
        this.manager.receiverController.restart(settings.portName, settings.baud)
    }
}

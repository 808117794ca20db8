/*
 * Holds one snapshot of machine settings; both directories may be null, while type and GNSS
 * setting are non-null.
 */
package no.callelor.library.flow

import no.callelor.library.machine.MachineType
import no.callelor.library.machine2.SettingsBase

data class MachineSettings(
    val machineDirectory: String?,
    val machineAttachmentDirectory: String?,
    val machineType: MachineType,
    val machineSerialGNSSSetting: SettingsBase,
    val startAppFullScreen: Boolean
)

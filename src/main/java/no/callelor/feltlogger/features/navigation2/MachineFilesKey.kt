/*
 * Navigation key wrapping one MachineFilesArguments value; it does not override presentation here.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments

data class MachineFilesKey(
    val typesBundle: MachineFilesArguments
) : NavScreenConfig

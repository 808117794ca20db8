/*
 * Wraps one MachineFilesArguments bundle, so equality between instances follows that type's own
 * equals.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments

data class MachineFiles(val typesBundle: MachineFilesArguments) : DefaultDestination()

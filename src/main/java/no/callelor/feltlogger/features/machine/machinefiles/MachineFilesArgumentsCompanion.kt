/*
 * Exposes the MachineFilesArguments serializer from a standalone object by delegating to the
 * type's own serializer().
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.serialization.KSerializer

object MachineFilesArgumentsCompanion {
    fun serializer(): KSerializer<MachineFilesArguments> = MachineFilesArguments.serializer()
}

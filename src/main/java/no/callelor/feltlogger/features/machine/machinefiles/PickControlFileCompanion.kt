/*
 * Exposes the serializer of MachineFilesArguments.PickControlFile from a standalone object by
 * delegating to the type's own serializer().
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.serialization.KSerializer

object PickControlFileCompanion {
    fun serializer(): KSerializer<MachineFilesArguments.PickControlFile> =
        MachineFilesArguments.PickControlFile.serializer()
}

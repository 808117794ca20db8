/*
 * Exposes the serializer of MachineFilesArguments.PickVolumeFile from a standalone object by
 * delegating to the type's own serializer().
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.serialization.KSerializer

object PickVolumeFileCompanion {
    fun serializer(): KSerializer<MachineFilesArguments.PickVolumeFile> =
        MachineFilesArguments.PickVolumeFile.serializer()
}

/*
 * Exposes the serializer of MachineFilesArguments.CopyProductionFilesToAttachment from a
 * standalone object by delegating to the type's own serializer().
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.serialization.KSerializer

object CopyProductionFilesToAttachmentCompanion {
    fun serializer(): KSerializer<MachineFilesArguments.CopyProductionFilesToAttachment> =
        MachineFilesArguments.CopyProductionFilesToAttachment.serializer()
}

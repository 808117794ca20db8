package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.feltlogger.controlfile.ReminderControlFile

// Input: uploadedControlFile
// Process: Upload the file's name and bytes, returns the stored path.
// Output: suspend lambda returning the stored file path string
internal class UploadFileContentLambda(
    private val repository: MachineFilesRepository,
) : suspend (ReminderControlFile) -> String {
    /**
     * Returns the path given back by the data source; UploadAttachmentLambda takes such a path as
     * its filePath argument.
     */
    override suspend fun invoke(uploadedControlFile: ReminderControlFile): String =
        repository.machineFileDataSource.uploadFile(uploadedControlFile.fileName, uploadedControlFile.bytes)
}

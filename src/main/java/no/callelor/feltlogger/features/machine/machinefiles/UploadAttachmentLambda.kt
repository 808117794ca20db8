package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.feltlogger.controlfile.ReminderControlFile
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction

// Input: uploadedControlFile, filePath (stored path)
// Process: Upload the file with its stored path for the intent's document path.
// Output: suspend lambda returning Unit
internal class UploadAttachmentLambda(
    private val repository: MachineFilesRepository,
    private val intent: PickControlFileAction,
) : suspend (ReminderControlFile, String) -> Unit {
    override suspend fun invoke(uploadedControlFile: ReminderControlFile, filePath: String) {
        // Goes through repository.uploader rather than machineFileDataSource. filePath is expected
        // to be a stored path, such as the one UploadFileContentLambda returns.
        repository.uploader.uploadFile(intent.documentPath, filePath, uploadedControlFile.fileName, uploadedControlFile.bytes)
    }
}

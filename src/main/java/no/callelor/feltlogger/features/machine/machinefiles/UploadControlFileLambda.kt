package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.feltlogger.controlfile.ReminderControlFile
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction

// Input: the pick intent and the control file to upload
// Process: Upload the control file's name and bytes together with the intent's paths
// Output: suspend lambda returning Unit
internal class UploadControlFileLambda(
    private val repository: MachineFilesRepository,
    private val intent: PickControlFileAction,
    private val uploadedControlFile: ReminderControlFile,
) : suspend () -> Unit {
    /**
     * Paths come from the intent, while the name and bytes come from uploadedControlFile; nothing
     * here checks that they belong together. Every invocation uploads again.
     */
    override suspend fun invoke() {
        repository.machineFileDataSource.uploadControlFile(
            sourceFileName = intent.sourceFileName,
            sourceDirectory = intent.sourceDirectory,
            documentPath = intent.documentPath,
            destinationPath = intent.destinationPath,
            fileName = uploadedControlFile.fileName,
            fileBytes = uploadedControlFile.bytes,
        )
    }
}

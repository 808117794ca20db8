package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.feltlogger.controlfile.ReminderControlFile
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction

// Input: none
// Process: Return the already-loaded file if the paths match, otherwise read the control file
// Output: suspend lambda returning the ReminderControlFile
internal class ResolveControlFileLambda(
    private val repository: MachineFilesRepository,
    private val intent: PickControlFileAction,
    private val uploadedControlFile: ReminderControlFile,
) : suspend () -> ReminderControlFile {
    /**
     * When the two paths are equal, the file already in memory is returned and no read happens.
     * Paths that differ by == trigger a read, even if they point to the same place.
     */
    override suspend fun invoke(): ReminderControlFile =
        // If the control file path equals the destination path, reuse uploadedControlFile
        if (intent.controlFilePath == intent.destinationPath) uploadedControlFile
        else repository.readControlFile(intent.controlFileName, intent.controlFilePath)
}

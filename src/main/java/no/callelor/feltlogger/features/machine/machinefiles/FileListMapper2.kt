/*
 * Maps a control file group to found machine files. It copies the group's control files as they
 * are, and takes the parsed content's control file only when that content is a ParsedContentFound;
 * otherwise that field is null.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.library.connection.machine.files.ControlFileGroup
import no.callelor.library.connection.machine.files.ParsedContentFound

class FileListMapper2 : (ControlFileGroup) -> FoundMachineFiles {
    override fun invoke(group: ControlFileGroup): FoundMachineFiles =
        FoundMachineFiles(
            controlFiles = group.controlFiles,
            controlFileContainingParsedContent = (group.parsedContent as? ParsedContentFound)?.controlFile
        )

    companion object {
        val instance = FileListMapper2()
    }
}

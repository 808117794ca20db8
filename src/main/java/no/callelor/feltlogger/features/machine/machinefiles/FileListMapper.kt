package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.library.machine.files.model.ControlFileEntry

// Maps a list of parsed ControlFileEntry entries to FoundMachineFiles
internal object FileListMapper : (List<ControlFileEntry>) -> FoundMachineFiles {
    /**
     * No filtering or sorting happens here; an empty list is passed on as it is.
     */
    override fun invoke(entries: List<ControlFileEntry>): FoundMachineFiles =
        FoundMachineFiles(files = entries)
}

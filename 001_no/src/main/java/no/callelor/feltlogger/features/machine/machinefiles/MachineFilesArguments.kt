package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.feltlogger.datasources.files.JobMinimal

// Borrowed by the navigation (features/machine owns it): the smallest version the destinations need.
/** Which machine files the machine files screen lists and what picking one does. */
sealed class MachineFilesArguments {
    class ShowParsedProductionFiles : MachineFilesArguments()
    /** Picks a volume file of [job] from [inputPath] (the job's folder) for a volume report. */
    class PickVolumeFile(val job: JobMinimal? = null, val isTarget: Boolean = false, val inputPath: String? = null) : MachineFilesArguments()
    class CopyProductionFilesToAttachment : MachineFilesArguments()
    class PickControlFile : MachineFilesArguments()
}

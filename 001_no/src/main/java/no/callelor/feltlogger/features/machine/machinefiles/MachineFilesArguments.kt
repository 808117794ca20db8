package no.callelor.feltlogger.features.machine.machinefiles

// Borrowed by the navigation (features/machine owns it): the smallest version the destinations need.
/** Which machine files the machine files screen lists and what picking one does. */
sealed class MachineFilesArguments {
    class ShowParsedProductionFiles : MachineFilesArguments()
    class PickVolumeFile : MachineFilesArguments()
    class CopyProductionFilesToAttachment : MachineFilesArguments()
    class PickControlFile : MachineFilesArguments()
}

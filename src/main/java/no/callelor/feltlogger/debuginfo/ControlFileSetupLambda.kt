package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.feltlogger.features.machine.machinefiles.MachineFileRegistry
import no.callelor.library.controlfiles.search.ControlFileSearchMode

/**
 * Emits the machine id read from the control files next to the given machine file,
 * or null when there is no machine file.
 */
internal suspend fun GnssReceiverManager.controlFileSetup(
    downstream: FlowCollector<String?>,
    titanRxInfoMachineFile: String?,
) {
    val up =
        if (titanRxInfoMachineFile != null) {
            // Looks only at siblings of the machine file with a supported machine file extension,
            // in the folder names from the app config.
            controlFileSearch
                .search(
                    path = titanRxInfoMachineFile,
                    extensions = MachineFileRegistry.supportedExtensions(),
                    mode = ControlFileSearchMode.ControlFileSiblingsOnly,
                    folderNames = appConfigLoader.getConfig().controlFileFolderNames,
                ).let { search ->
                    MachineIdFlow(
                        upstream = search,
                        owner = this,
                    )
                }
        } else {
            // Without a machine file a single null is still emitted, so the collector always
            // receives a value.
            flowOf(null)
        }
    downstream.emitAll(up)
}

/*
 * Holds the control file entries a scan found, plus optional fallback roots that are null by
 * default.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.library.machine.files.model.ControlFileEntry

internal data class FoundMachineFiles(
    val files: List<ControlFileEntry>,
    val fallbackRoots: List<String>? = null,
)

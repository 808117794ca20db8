package no.callelor.feltlogger.features.machine.machinefiles

/**
 * The same directory with a different age limit is cached separately.
 */
internal data class ScanKey(
    val machineDirectory: String,
    val maxAgeMs: Long?,
    // The page the scan is for: pages that list other file types do not share a result.
    val arguments: MachineFilesArguments? = null,
)

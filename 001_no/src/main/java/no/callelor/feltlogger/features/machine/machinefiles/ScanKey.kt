package no.callelor.feltlogger.features.machine.machinefiles

/**
 * The same directory with a different age limit is cached separately.
 */
internal data class ScanKey(
    val machineDirectory: String,
    val maxAgeMs: Long?,
)

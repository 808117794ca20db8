package no.callelor.feltlogger.features.destinations

/**
 * addCalleLorEmail defaults to false, so callers must set it explicitly to opt in.
 */
data class ShareFile(
    val localFilePath: String,
    val fileName: String,
    val addCalleLorEmail: Boolean = false,
) : NavDestination()

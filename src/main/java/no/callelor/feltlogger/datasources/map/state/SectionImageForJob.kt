package no.callelor.feltlogger.datasources.map.state

/**
 * Map section image for a selected job.
 */
data class SectionImageForJob(
    val orgNum: String,
    val orderId: String
) : LoadedState(true) {
    /**
     * Logs show MapSectionImageForJob, which differs from the class name.
     */
    override fun toString(): String = "MapSectionImageForJob(orgNum=$orgNum, orderId=$orderId)"
}

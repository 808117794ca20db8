package no.callelor.feltlogger.datasources.flow

/**
 * Keys of the configs whose updates reload the overview.
 */
internal object OverviewConstants {
    /**
     * Also fetched once up front; a blank value means no overview.
     */
    const val CONFIG_KEY = "ForwardedLoad"
    const val CONFIG_SUBMISSION = "ForwardedLoadSubmission"
}

package no.callelor.feltlogger.features.maplayers

/**
 * Composite key identifying a job by organization number and order id.
 */
internal data class JobKey(
    val orgNum: String,
    val orderId: String
)

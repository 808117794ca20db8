/*
 * Pairs the trade order and the contractor order as name/value text entries.
 */
package no.callelor.feltlogger.features.job.summary

data class JobInfo(
    val tradeOrder: TextInfo,
    val contractorOrder: TextInfo
)

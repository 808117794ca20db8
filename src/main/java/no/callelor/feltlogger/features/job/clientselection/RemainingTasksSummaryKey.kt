/*
 * Pairs a nullable org number with an enabled flag, compared by value.
 */
package no.callelor.feltlogger.features.job.clientselection

internal data class RemainingTasksSummaryKey(
    val orgNum: String?,
    val enabled: Boolean,
)

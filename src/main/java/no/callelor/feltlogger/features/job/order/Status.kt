/*
 * Pairs a status's display name with the FilterType that goes with it.
 */
package no.callelor.feltlogger.features.job.order

data class Status(
    val name: String,
    val filter: FilterType,
)

/*
 * Pairs a team's name with its filter string, which TeamFilter.Show offers in its teamsToPick
 * list.
 */
package no.callelor.feltlogger.features.job.order

data class Team(
    val name: String,
    val filter: String,
)

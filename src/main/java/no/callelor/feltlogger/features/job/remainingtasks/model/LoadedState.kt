/*
 * Carries the open and total task counts for the remaining-tasks summary.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

data class Loaded(
    val open: Int,
    val total: Int,
) : TaskLoadState

/*
 * Holds what a job result screen shows, defaulting to no alert and no leading cards.
 */
package no.callelor.feltlogger.features.job.order

data class JobResultUiModel(
    val alert: Alert? = null,
    val header: String,
    val leadingCards: List<LeadingCard> = emptyList(),
    val jobs: List<JobItem>
)

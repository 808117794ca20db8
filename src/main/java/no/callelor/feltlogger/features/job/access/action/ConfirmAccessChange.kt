/*
 * Holds the display text for a confirmation prompt with continue and cancel choices.
 */
package no.callelor.feltlogger.features.job.access.action

data class ConfirmAccessChange(
    val title: String,
    val body: String,
    val continueLabel: String,
    val cancelLabel: String
)

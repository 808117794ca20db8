/*
 * Confirmation whose wrapped intent must be a DeleteJob, not any DialogIntent.
 */
package no.callelor.feltlogger.features.job.summary

internal data class ConfirmDiscardUnsentChangesAndDeleteJob(
    override val title: String,
    override val intent: DeleteJob
) : ConfirmDialog(title, intent)

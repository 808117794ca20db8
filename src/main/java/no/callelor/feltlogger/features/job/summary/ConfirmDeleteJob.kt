/*
 * Delete confirmation that also carries a list of Status entries.
 */
package no.callelor.feltlogger.features.job.summary

internal data class ConfirmDeleteJob(
    override val title: String,
    override val intent: DialogIntent,
    val jobStatus: List<Status>,
) : ConfirmDialog(title, intent)

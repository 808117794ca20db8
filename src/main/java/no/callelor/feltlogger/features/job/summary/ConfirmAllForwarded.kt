/*
 * Confirmation dialog pairing a title with the intent it wraps.
 */
package no.callelor.feltlogger.features.job.summary

internal data class ConfirmAllForwarded(
    override val title: String,
    override val intent: DialogIntent
) : ConfirmDialog(title, intent)

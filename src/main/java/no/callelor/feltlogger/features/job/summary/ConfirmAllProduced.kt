/*
 * Confirmation dialog variant pairing a title with a wrapped DialogIntent.
 */
package no.callelor.feltlogger.features.job.summary

internal data class ConfirmAllProduced(
    override val title: String,
    override val intent: DialogIntent,
) : ConfirmDialog(title, intent)

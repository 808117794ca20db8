/*
 * Sealed base for confirmations, which wrap another intent and have no action.
 */
package no.callelor.feltlogger.features.job.summary

sealed class ConfirmDialog(
    open val title: String,
    open val intent: DialogIntent
) : DialogIntent(
    action = null
)

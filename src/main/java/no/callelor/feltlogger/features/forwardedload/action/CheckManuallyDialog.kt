/*
 * Carries a dialog's title, message and positive and negative texts.
 */
package no.callelor.feltlogger.features.forwardedload.action

data class CheckManuallyDialog(
    val title: String,
    val message: String,
    val positive: String,
    val negative: String
)

/*
 * Button label, enabled flag, and the action sent when pressed.
 */
package no.callelor.feltlogger.features.job.sign.action

data class SignButton(
    val title: String,
    val enabled: Boolean,
    val intent: SignAction,
)

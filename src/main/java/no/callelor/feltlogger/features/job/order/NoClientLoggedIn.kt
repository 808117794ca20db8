/*
 * Login state with a message, button text and action; showBadge also sets the parent's
 * showSettingsBadge.
 */
package no.callelor.feltlogger.features.job.order

data class NoClientLoggedIn(
    val message: String,
    val buttonText: String,
    val intent: JobAction,
    val showBadge: Boolean,
) : ClientLoginState(
    showBadge
)

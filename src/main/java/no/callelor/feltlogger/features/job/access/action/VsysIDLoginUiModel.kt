/*
 * Bundles the text, logo and state a login screen renders. The error, device-login and
 * access-change confirmation parts are nullable, so each can be left out.
 */
package no.callelor.feltlogger.features.job.access.action

import org.jetbrains.compose.resources.DrawableResource as i_2

data class VsysIDLoginUiModel(
    val header: String,
    val description: String,
    val buttonText: String,
    val logo: i_2,
    val waitingForLogin: Boolean,
    val waitingText: String,
    val errorMessage: String?,
    val deviceLogin: DeviceLogin?,
    val confirmAccessChange: ConfirmAccessChange?
)

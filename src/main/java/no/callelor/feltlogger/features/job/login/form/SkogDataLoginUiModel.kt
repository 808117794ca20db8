/*
 * Immutable login screen state holding texts, input fields, logo drawable and intents;
 * errorMessage is null when absent.
 */
package no.callelor.feltlogger.features.job.login.form

import org.jetbrains.compose.resources.DrawableResource as i_2

data class SkogDataLoginUiModel(
    val header: String,
    val errorMessage: String?,
    val clientLogo: i_2,
    val userInput: InputField,
    val passwordInput: InputField,
    val forgetPassWordIntent: ForgetPasswordIntent,
    val loginButton: LoginButton,
)

package no.callelor.feltlogger.features.job.login.form

/** What the user does on the SkogData login form. */
sealed class LoginIntent

/** The user name field changed to [value]. */
data class PasswordChanged(val value: String) : LoginIntent()

/** Asks the client [orgNumber] to send a new password to [emailForResetPassword]. */
data class ForgetPasswordIntent(val emailForResetPassword: String, val orgNumber: String) : LoginIntent() {
    val userName: String get() = emailForResetPassword
    val password: String get() = orgNumber
}

/** A text field of the form: its [value], its label and its error, if any. */
data class InputField(val value: String, val fieldName: String, val validationResult: String?)

/** The login button and the login it sends. */
data class LoginButton(val text: String, val intent: Login)

typealias LoginUiModel = SkogDataLoginUiModel

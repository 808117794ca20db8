package no.callelor.feltlogger.features.job.login.form

/**
 * Intent carrying the password text the user typed.
 */
data class PasswordInput(val input: String) : LoginIntent() {
    // The typed password is masked so it never ends up in logs.
    override fun toString(): String = "PasswordInput(input=***)"
}

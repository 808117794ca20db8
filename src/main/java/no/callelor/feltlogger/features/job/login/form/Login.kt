package no.callelor.feltlogger.features.job.login.form

/**
 * Intent sent by the login button; clientName can only be read inside this class.
 */
data class Login(
    val userName: String,
    val password: String,
    val orgNum: String,
    private val clientName: String
) : LoginIntent() {
    // The password is masked so it never ends up in logs.
    override fun toString(): String =
        "Login(userName=$userName, password=***, orgNum=$orgNum, clientName=$clientName)"
}

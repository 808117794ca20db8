package no.callelor.feltlogger.datasources.login

/** The FeltLogg user's login, as the contractor source reports it. */
sealed interface FeltBoksLoginResult

/** Logged in; [details] holds the user's FeltBoks roles when the login carried them. */
data class FeltBoksLoginSuccess(val details: FeltBoksLoginDetails?) : FeltBoksLoginResult

data class FeltBoksLoginFailure(val message: String) : FeltBoksLoginResult

data class FeltBoksLoginDetails(val roleInfo: RoleInfo) {
    data class RoleInfo(val roles: List<FeltBoksRole>)
}

/** A FeltBoks the user's role gives access to: its id (the network name), [alias] and [serial]. */
data class FeltBoksRole(val id: String, val alias: String, val serial: String)

package no.callelor.feltlogger.datasources.login

/** The FeltLogg user is logged in to no organisation. */
data object FeltBoksLoggedOut : FeltBoksLoginResult

/** Where the FeltBoks units of a login stand. */
sealed interface FeltBoksStatus
data object FeltBoksStatusNone : FeltBoksStatus
data class FeltBoksStatusPending(val roles: List<FeltBoksRole>) : FeltBoksStatus
data class FeltBoksStatusFailed(val message: String) : FeltBoksStatus
data class FeltBoksStatusReady(val roles: List<FeltBoksRole>) : FeltBoksStatus

/** The login's FeltBoks units: none when it carries no roles. */
fun FeltBoksLoginSuccess.status(): FeltBoksStatus =
    details?.roleInfo?.roles?.takeIf { it.isNotEmpty() }?.let { FeltBoksStatusReady(it) } ?: FeltBoksStatusNone

package no.callelor.feltlogger.datasources.vsysid

/**
 * The stored VSYS-ID session: its tokens (null when signed out), the VSYS-ID user, the orgs
 * activated for VSYS-ID and the FeltLogg user the session is bound to.
 */
data class VsysIDSessionState(
    val tokens: VsysIDTokenSet? = null,
    val username: String = "",
    val activatedOrgNums: Set<String> = emptySet(),
    val hasCompletedVsysIdLogin: Boolean = false,
    val feltloggUserId: String = "",
) {
    /** The session a login commits: its user, the FeltLogg user, its tokens and the orgs its [scope] grants. */
    constructor(userBeforeExchange: String, sessionToken: String, previousUser: String?, tokens: VsysIDTokenSet, scope: Set<String>) :
        this(tokens, userBeforeExchange, scope, true, sessionToken)

    fun copy(feltLoggUserId: String) = copy(feltloggUserId = feltLoggUserId)
}

typealias VsysIdSessionState = VsysIDSessionState
typealias VsysIDSession = VsysIDSessionState
typealias CachedVsysIdLogin = VsysIDSessionState

// A session observed before the store has loaded is null: signed out.
val VsysIDSessionState?.hasCompletedVsysIDLogin: Boolean get() = this?.hasCompletedVsysIdLogin == true
val VsysIDSessionState?.feltLoggUserId: String get() = this?.feltloggUserId.orEmpty()
val VsysIDSessionState?.activatedOrgNums: Set<String> get() = this?.activatedOrgNums.orEmpty()

/** The stored session keeps no browser-login state (desktop has no browser login). */
val VsysIDSessionState.loginState: String get() = ""

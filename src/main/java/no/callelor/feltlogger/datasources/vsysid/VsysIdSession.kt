package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.sync.Mutex

/**
 * In-memory VsysID login session.
 *
 * Holds the two token sets, the per-login data (server URL, user id, session token,
 * session info and session state), a [mutex] and the current login [state].
 */
class VsysIdSession(
    val primaryTokenSet: VsysIDTokenSet,
    val secondaryTokenSet: VsysIDTokenSet,
    val serverUrl: String,
    val userId: String,
    val sessionToken: String?,
    val config: VsysIDSessionInfo,
    val query: VsysIDSessionState,
) {
    /**
     * Each session gets its own mutex. This class never locks it, and state is a plain var.
     */
    val mutex: Mutex = Mutex()

    /**
     * Login-level state. Initial state is [LoginState.Prepared].
     */
    var state: LoginState = LoginState.Prepared
}

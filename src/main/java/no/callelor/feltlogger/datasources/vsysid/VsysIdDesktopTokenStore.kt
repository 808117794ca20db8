/*
 * Desktop session store holding nothing: reads give a fixed session with null tokens and empty
 * sets, withLock just runs the block, and token-carrying writes throw VsysIDException.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow as k_2
import kotlinx.coroutines.flow.flowOf

class VsysIdDesktopTokenStore : VsysIDSessionStore {
    override suspend fun <T> withLock(block: suspend () -> T): T = block()

    override suspend fun loadTokens(): VsysIDTokenSet? = null

    override fun observeSession(): k_2<VsysIDSessionState> =
        flowOf(VsysIDSessionState(null, "", emptySet()))

    override suspend fun readSession(): VsysIDSessionState = VsysIDSessionState(null, "", emptySet())

    override suspend fun loadActivatedOrgNums(): Set<String> = emptySet()

    override suspend fun isCurrentHandle(handle: String): Boolean = false

    override suspend fun saveLogin(
        tokens: VsysIDTokenSet,
        username: String,
        feltLoggUserId: String,
    ) = unavailable()

    /**
     * A session without tokens is silently accepted, so saving the empty state that readSession
     * returns does not throw.
     */
    override suspend fun saveSession(session: VsysIDSessionState) {
        if (session.tokens != null) unavailable()
    }

    override suspend fun refreshTokens(tokens: VsysIDTokenSet): VsysIDTokenSet = unavailable()

    override suspend fun clearSession() = Unit

    /**
     * Returning Nothing lets this stand in for any result type, such as the token set
     * refreshTokens must return.
     */
    private fun unavailable(): Nothing =
        throw VsysIDException("VSYS-ID token storage is not available on desktop")
}

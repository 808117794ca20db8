package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Where the VSYS-ID session is kept between starts. */
interface VsysIDSessionStore {
    /** Runs [block] while no other caller of withLock runs. */
    suspend fun <T> withLock(block: suspend () -> T): T

    suspend fun loadTokens(): VsysIDTokenSet?

    fun observeSession(): Flow<VsysIDSessionState?>

    /** The stored tokens as they change; null when signed out. */
    val sessionTokens: Flow<VsysIDTokenSet?> get() = observeSession().map { it?.tokens }

    suspend fun readSession(): VsysIDSessionState

    suspend fun loadActivatedOrgNums(): Set<String>

    /** Whether a session with tokens is stored; [orgNum] is then activated for it. */
    suspend fun isCurrentHandle(orgNum: String): Boolean

    suspend fun saveLogin(tokens: VsysIDTokenSet, username: String, feltloggUserId: String)

    suspend fun saveSession(session: VsysIDSessionState)

    /** Stores [tokens] over the stored ones (empty fields keep theirs) and returns what was stored. */
    suspend fun refreshTokens(tokens: VsysIDTokenSet): VsysIDTokenSet

    suspend fun clearSession()
}

package no.callelor.feltlogger.datasources.vsysid

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.common.Logger

/**
 * Exposes the VSYS-ID session held by [store] together with the login config
 * fetched through [accessListApi], which is cached in memory.
 */
class VsysIdSessionDataSource(
    private val store: VsysIDSessionStore,
    private val accessListApi: VsysIDClient,
) {
    companion object {
        @JvmField
        var instanceCount: Int = 0
    }

    // Cached login config; null until a fetch has succeeded.
    private val loginConfigState = MutableStateFlow<VsysIDLoginConfig?>(null)

    // Combined into observeAllowedOrgs alongside the session and the login config.
    private val loginConfigVersion = MutableStateFlow(0L)

    /**
     * Emits the orgs this device may access: the session's activated orgs intersected with
     * the login's coverable orgs, further filtered by the VSYS-ID access list when it's readable.
     */
    fun observeAllowedOrgs(): Flow<Set<String>> =
        combine(store.observeSession(), loginConfigState, loginConfigVersion) { session, loginConfig, _ ->
            if (!session.hasCompletedVsysIDLogin) return@combine emptySet<String>()
            val coverable = loginConfig?.coverableOrgNums ?: emptySet()
            session.activatedOrgNums intersect filterByAccessList(coverable)
        }.onStart { if (loginConfigState.value == null) refreshLoginConfig() }

    fun observeHasSession(): Flow<Boolean> =
        store.observeSession()
            .map { it.hasCompletedVsysIDLogin }

    /** FeltLogg user id bound to the session. */
    fun observeUserId(): Flow<String> =
        store.observeSession()
            .map { it.feltLoggUserId }

    /** The VSYS-ID user of a completed login; empty when signed out. */
    fun observeUsername(): Flow<String> =
        store.observeSession().map { if (it.hasCompletedVsysIDLogin) it?.username.orEmpty() else "" }

    fun observeOrgs(): Flow<Set<String>> =
        store.observeSession()
            .map { session ->
                if (!session.hasCompletedVsysIDLogin) return@map emptySet()
                session.activatedOrgNums
            }

    /** `true` once a login config has been cached. */
    fun observeHasLoginConfig(): Flow<Boolean> =
        loginConfigState.map { it != null }
            .onStart { if (loginConfigState.value == null) refreshLoginConfig() }

    /** Whether session tokens are stored. */
    suspend fun hasSession(): Boolean = store.loadTokens() != null

    suspend fun loadAccessibleOrgs(): Set<String> {
        if (store.loadTokens() == null) return emptySet()
        val session = store.loadActivatedOrgNums()
        val coverable = loadLoginOrgs()
        val base = filterByAccessList(coverable)
        return session intersect base
    }

    /** Coverable orgs from the login config, narrowed by the access list when it's readable. */
    suspend fun loadCoverableOrgs(): Set<String> {
        if (store.loadTokens() == null) return emptySet()
        return filterByAccessList(loadLoginOrgs())
    }

    /**
     * Filters [coverable] orgs by the current access snapshot when one is readable,
     * passing the input through un-narrowed when no snapshot is available.
     */
    private suspend fun filterByAccessList(coverable: Set<String>): Set<String> {
        val snapshot = try {
            accessListApi.readAccessSnapshot()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed read falls back to the unfiltered set, but is logged.
            Logger.warn("VsysIDSessionDataSource", "Could not read the VSYS-ID access list; using coverable orgs", e)
            null
        }
        return snapshot?.restrictToAccessible(coverable) ?: coverable
    }

    /** Checks [orgNum] against the store while holding its lock. */
    suspend fun isOrgNumAllowed(orgNum: String): Boolean =
        store.withLock { store.isCurrentHandle(orgNum) }

    /** Runs [transform] on the current session under the store lock and saves the result. */
    suspend fun applySessionUpdate(
        transform: suspend VsysIDSession.(VsysIDSessionStore, VsysIDClient) -> VsysIDSession,
    ): VsysIDSession = store.withLock {
        store.readSession().transform(store, accessListApi).also { store.saveSession(it) }
    }

    /**
     * Runs [block] on the session's activated orgs with a check that activates an org for the
     * session and a check that the stored session is still the one read; null without a session.
     */
    @JvmName("applySessionBlock")
    suspend fun <T> applySessionUpdate(
        block: suspend (Set<String>, suspend (String) -> Boolean, suspend () -> Boolean) -> T,
    ): T? {
        val session = store.readSession()
        if (session.tokens == null) return null
        return block(session.activatedOrgNums, { isOrgNumAllowed(it) }, { store.readSession().tokens == session.tokens })
    }

    /**
     * Binds [feltLoggUserId] to a logged-in session that has tokens but no user id yet.
     * Returns whether the session is logged in and bound to [feltLoggUserId].
     */
    suspend fun claimSession(feltLoggUserId: String): Boolean {
        if (feltLoggUserId.isBlank()) return false
        return store.withLock {
            var session = store.readSession()
            if (session.hasCompletedVsysIDLogin && session.feltLoggUserId.isBlank() && session.tokens != null) {
                session = session.copy(feltLoggUserId = feltLoggUserId)
                store.saveSession(session)
            }
            session.hasCompletedVsysIDLogin && session.feltLoggUserId == feltLoggUserId
        }
    }

    /** Coverable orgs from the login config, or an empty set when none is loaded. */
    suspend fun loadLoginOrgs(): Set<String> =
        loadLoginConfig()?.coverableOrgNums ?: emptySet()

    /** Whether the login config has `forceVsysID` set; `false` when none is loaded. */
    suspend fun hasCoverableLogin(): Boolean = loadLoginConfig()?.forceVsysID ?: false

    /** Cached login config, fetched first when the cache is empty. */
    private suspend fun loadLoginConfig(): VsysIDLoginConfig? =
        loginConfigState.value ?: run {
            refreshLoginConfig()
            loginConfigState.value
        }

    /** Fetches the login config, bypassing the cache. */
    suspend fun refreshLoginConfig() {
        try {
            loginConfigState.value = accessListApi.submitRequest()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Keep serving the cached value on failure; only log.
            Logger.warn(
                "VsysIDSessionDataSource",
                "Could not fetch the VSYS-ID login config",
                e,
            )
        }
    }
}

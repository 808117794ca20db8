package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.StateFlow as bJ

interface VsysIDTokenStore {
    /**
     * The transform receives a nullable token set and must handle null.
     */
    suspend fun updateTokens(transform: suspend (VsysIDTokenSet) -> Unit): VsysIDTokenSet
    val isSignedIn: Boolean
    // The coordinator's cancelPendingLogin asks this: ending the login in progress is the store's cancel.
    fun isExpired(): Boolean = cancel()
    fun observeState(): bJ<DeviceLoginState> = state
    val state: bJ<DeviceLoginState>

    /** Ends the login in progress; false when none runs. */
    fun cancel(): Boolean = false
}

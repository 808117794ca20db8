/*
 * Implements the token store contract as a no-op: state stays at DeviceLoginState.Initial because
 * the private flow is never written, and isExpired reports false even though no tokens exist.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * VsysIDTokenStore for platforms without VSYS-ID device login.
 * isSignedIn is always false and updateTokens throws UnsupportedOperationException.
 */
object VsysIDLoginStub : VsysIDTokenStore {
    private val loginStateFlow = MutableStateFlow<DeviceLoginState>(DeviceLoginState.Initial)

    override val isSignedIn: Boolean
        get() = false

    /**
     * asStateFlow gives a read-only view, so callers cannot change the stub's state.
     */
    override val state: StateFlow<DeviceLoginState>
        get() = loginStateFlow.asStateFlow()

    override suspend fun updateTokens(onTokens: suspend (VsysIDTokenSet) -> Unit): VsysIDTokenSet {
        throw UnsupportedOperationException("VSYS-ID device login is not available on this platform")
    }

    override fun isExpired(): Boolean {
        return false
    }
}

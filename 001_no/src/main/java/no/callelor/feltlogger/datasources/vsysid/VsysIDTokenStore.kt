package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.a.bJ

interface VsysIDTokenStore {
    /**
     * The transform receives a nullable token set and must handle null.
     */
    suspend fun updateTokens(transform: suspend (VsysIDTokenSet?) -> Unit): VsysIDTokenSet?
    val isSignedIn: Boolean
    fun isExpired(): Boolean
    fun observeState(): bJ<DeviceLoginState>
}

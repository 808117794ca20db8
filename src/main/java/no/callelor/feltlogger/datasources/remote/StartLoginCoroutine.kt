/*
 * Starts a login by sending the client id, redirect URI and scopes through the auth repository's
 * configured client. It returns the authorize URL and state from the response as a
 * VsysIDLoginStart.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.VsysIDStartLoginRequest
import no.callelor.common.VsysIDStartLoginResponse
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginStart

internal class StartLoginCoroutine(
    outer: VsysIdAuthRepository,
    private val clientId: String,
    private val redirectUri: String,
    private val scopes: List<String>,
) {
    private val outer = outer
    suspend operator fun invoke(): VsysIDLoginStart {
        // A client is obtained from the config on every invoke. The three values are passed by
        // position, so their order must match the VsysIDStartLoginRequest constructor.
        val response = outer.config.client().runRequest(
            "VsysIDStartLogin",
            VsysIDStartLoginRequest(
                clientId,
                redirectUri,
                scopes,
            ),
            VsysIDStartLoginRequest.ADAPTER,
            VsysIDStartLoginResponse.ADAPTER,
        )
        return VsysIDLoginStart(
            authorizeUrl = response.authorizeUrl,
            state = response.state,
        )
    }
}

/*
 * Asks the backend to revoke a client's refresh token and returns no result.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.VsysIDRevokeRequest

/** Asks the backend to revoke the given refresh token. */
public class VsysIDRevokeCall internal constructor(
    private val repository: VsysIdAuthRepository,
    private val clientId: String,
    private val refreshToken: String,
) {
    public suspend operator fun invoke() {
        // The hint marks the token as a refresh token, which is the usual token-type hint value in
        // revocation requests.
        val request = VsysIDRevokeRequest(
            clientId = clientId,
            token = refreshToken,
            tokenTypeHint = "refresh_token",
        )
        // The EmptyResponse is discarded, so invoke returns Unit.
        repository.config.backend
            .runRequest(
                bindingName = "VsysIDRevoke",
                input = request,
                inputCodec = VsysIDRevokeRequest.serializer(),
                outputCodec = EmptyResponse.serializer(),
            )
    }
}

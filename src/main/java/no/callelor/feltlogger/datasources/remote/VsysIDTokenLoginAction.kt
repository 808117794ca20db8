package no.callelor.feltlogger.datasources.remote

import no.callelor.common.StringResult
import no.callelor.common.VsysIDLoginRequest
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet

/**
 * Logs in on the backend with an existing token pair, using the handle supplied by
 * the token store, and returns the backend's result.
 */
public class VsysIDTokenLoginAction internal constructor(
    private val repository: VsysIdAuthRepository,
    private val tokens: VsysIDTokenSet,
    private val clientId: String,
) {
    public suspend operator fun invoke(): String {
        // The request is built inside the block because the SSO handle is only available there.
        // The access token goes in the idToken field, and the backend's string becomes invoke's
        // result.
        return repository.tokenStore.runWithHandle { handle ->
            val request = VsysIDLoginRequest(
                clientId = clientId,
                idToken = tokens.accessToken,
                refreshToken = tokens.refreshToken,
                ssoHandle = handle,
            )
            repository.config.backend
                .runRequest(
                    bindingName = "VsysIDLoginClient",
                    input = request,
                    inputCodec = VsysIDLoginRequest.serializer(),
                    outputCodec = StringResult.serializer(),
                )
                .value
        }
    }
}

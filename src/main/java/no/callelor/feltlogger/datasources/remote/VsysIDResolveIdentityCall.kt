/*
 * Sends an access token to the backend and returns the identity string that the backend resolves
 * for it.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.StringResult
import no.callelor.common.VsysIDResolveRequest

/** Resolves the signed-in identity for the given access token. */
public class VsysIDResolveIdentityCall internal constructor(
    private val repository: VsysIdAuthRepository,
    private val accessToken: String,
) {
    public suspend operator fun invoke(): String {
        // The access token goes in the request's idToken field. VsysIDResolveSessionInfoCall
        // builds the same request but uses a different binding.
        val request = VsysIDResolveRequest(idToken = accessToken)
        val response = repository.config.backend
            .runRequest(
                bindingName = "VsysIDResolveIdentity",
                input = request,
                inputCodec = VsysIDResolveRequest.serializer(),
                outputCodec = StringResult.serializer(),
            )
        return response.value
    }
}

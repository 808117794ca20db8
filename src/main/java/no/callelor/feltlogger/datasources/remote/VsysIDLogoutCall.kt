package no.callelor.feltlogger.datasources.remote

import no.callelor.common.VsysIDLogoutRequest
import no.callelor.common.VsysIDLogoutResponse

/** Terminates the vsysID session server-side and clears the local SSO handle. */
public class VsysIDLogoutCall internal constructor(
    private val repository: VsysIdAuthRepository,
    private val idToken: String,
) {
    public suspend operator fun invoke(): String {
        val request = VsysIDLogoutRequest(idToken = idToken)
        // The server session is ended first. If runRequest throws, clearHandle is never reached
        // and the local SSO handle stays in place.
        val response = repository.config.backend
            .runRequest(
                bindingName = "VsysIDLogoutSession",
                input = request,
                inputCodec = VsysIDLogoutRequest.serializer(),
                outputCodec = VsysIDLogoutResponse.serializer(),
            )
        // Only reached once the backend call has succeeded.
        repository.tokenStore.clearHandle()
        // Returns the backend's response value, after the handle has been cleared.
        return response.value
    }
}

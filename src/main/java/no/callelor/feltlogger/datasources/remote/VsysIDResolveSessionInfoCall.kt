/*
 * Sends an access token to the backend and returns the decoded session info for it.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.VsysIDResolveRequest
import no.callelor.common.VsysIDSessionInfoResponse
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionInfo

/** Fetches the vsysID session info for the given access token from the backend. */
public class VsysIDResolveSessionInfoCall internal constructor(
    private val repository: VsysIdAuthRepository,
    private val accessToken: String,
) {
    public suspend operator fun invoke(): VsysIDSessionInfo {
        // This is the same request as in VsysIDResolveIdentityCall, with the token in idToken;
        // only the binding name and output codec differ.
        val request = VsysIDResolveRequest(idToken = accessToken)
        val response = repository.config.backend
            .runRequest(
                bindingName = "VsysIDResolveSessionInfo",
                input = request,
                inputCodec = VsysIDResolveRequest.serializer(),
                outputCodec = VsysIDSessionInfoResponse.serializer(),
            )
        // Converted through toVsysIdUserInfo, the same mapping that VsysIDContractorOrgNumCall
        // applies.
        return response.toVsysIdUserInfo()
    }
}

/*
 * Asks the backend for the current session's contractor organisation number and returns it as
 * VsysIDSessionInfo.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.VsysIDSessionInfoResponse
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionInfo

/** Asks the backend for the session's contractor organisation number, returned as session info. */
public class VsysIDContractorOrgNumCall internal constructor(
    private val repository: VsysIdAuthRepository,
) {
    public suspend operator fun invoke(): VsysIDSessionInfo {
        // Built with no arguments, so this call passes no token or handle of its own.
        val request = LoggedInOrganisationsRequest()
        val response = repository.config.backend
            .runRequest(
                bindingName = "VsysIDSessionContractorOrgNum",
                input = request,
                inputCodec = LoggedInOrganisationsRequest.serializer(),
                outputCodec = VsysIDSessionInfoResponse.serializer(),
            )
        // Uses the same response type and mapping as VsysIDResolveSessionInfoCall, so callers get
        // the same shape from either call.
        return response.toVsysIdUserInfo()
    }
}

/*
 * Starts a device login for a client and a list of scopes, and copies the backend's reply into a
 * VsysIDDeviceLoginStart.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.VsysIDStartDeviceLoginRequest
import no.callelor.common.VsysIDStartDeviceLoginResponse
import no.callelor.feltlogger.datasources.vsysid.VsysIDDeviceLoginStart

/** Starts a device login on the backend. */
public class VsysIDStartDeviceLoginCall internal constructor(
    private val repository: VsysIdAuthRepository,
    private val clientId: String,
    private val scopes: List<String>,
) {
    public suspend operator fun invoke(): VsysIDDeviceLoginStart {
        // The scopes are passed on as given, so an empty list is sent unchanged.
        val request = VsysIDStartDeviceLoginRequest(clientId = clientId, scopes = scopes)
        val response = repository.config.backend
            .runRequest(
                bindingName = "VsysIDStartDeviceLogin",
                input = request,
                inputCodec = VsysIDStartDeviceLoginRequest.serializer(),
                outputCodec = VsysIDStartDeviceLoginResponse.serializer(),
            )
        // Six fields are copied one-to-one. sessionHandle matches the handle that
        // VsysIDPollDeviceLoginCall sends. expiresIn and interval keep whatever units the backend
        // uses.
        return VsysIDDeviceLoginStart(
            sessionHandle = response.sessionHandle,
            userCode = response.userCode,
            verificationUri = response.verificationUri,
            verificationUriComplete = response.verificationUriComplete,
            expiresIn = response.expiresIn,
            interval = response.interval,
        )
    }
}

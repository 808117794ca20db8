/*
 * Sends a single poll for a device login, identified by the session handle from
 * VsysIDStartDeviceLoginCall, and maps the reply to a DeviceLoginResult.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.VsysIDPollDeviceLoginRequest
import no.callelor.common.VsysIDPollDeviceLoginResponse
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginResult

/** Asks the backend for the current state of a started device login. */
public class VsysIDPollDeviceLoginCall internal constructor(
    private val repository: VsysIdAuthRepository,
    private val handle: String,
) {
    /**
     * Each call makes exactly one backend request, so any waiting or repeating between polls is up
     * to the caller.
     */
    public suspend operator fun invoke(): DeviceLoginResult {
        val request = VsysIDPollDeviceLoginRequest(sessionHandle = handle)
        val response = repository.config.backend
            .runRequest(
                bindingName = "VsysIDPollDeviceLogin",
                input = request,
                inputCodec = VsysIDPollDeviceLoginRequest.serializer(),
                outputCodec = VsysIDPollDeviceLoginResponse.serializer(),
            )
        return response.toDeviceLoginResult()
    }
}

/*
 * Sends a description of the host operating system and architecture to the Go backend under the
 * request name "SetDeviceModel", carrying the string in a SetLanguageRequest message. Any failure
 * other than cancellation is only logged as a warning.
 */
package no.callelor.feltlogger.debuginfo

import java.util.concurrent.CancellationException
import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.Logger
import no.callelor.common.SetLanguageRequest
import no.callelor.feltlogger.datasources.remote.client

internal class DeviceModelSetter(private val receiverManager: GnssReceiverManager) {
    suspend fun setDeviceModel() {
        try {
            // Built from JVM system properties, for example "Linux amd64". If "os.name" is unset
            // the text starts with "Desktop", and if "os.arch" is unset the string ends in a
            // trailing space.
            val model =
                "${System.getProperty("os.name", "Desktop")} ${System.getProperty("os.arch", "")}"
            ApiRequests.call("SetDeviceModel") {
                receiverManager.goBackend.client().runRequest(
                    "SetDeviceModel", SetLanguageRequest(model), SetLanguageRequest.ADAPTER,
                    EmptyResponse.ADAPTER
                )
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being logged as a
            // failed request.
            throw cancellationException
        } catch (e: Exception) {
            Logger.warn(receiverManager.logTag, "Failed to set device model: ${e.message}")
        }
    }
}

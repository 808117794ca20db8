/*
 * Receives location updates from native code as base64 text, decodes each into a LocationMessage
 * and sends it through LocationResponseSender on a new coroutine, so the native caller's thread
 * returns without waiting for the send.
 */
package no.callelor.feltlogger.datasources.go.init

import java.util.Base64
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.callelor.common.LocationMessage
import no.callelor.common.Logger
import no.callelor.common.a

/**
 * Callback implementation for unsolicited messages from Go.
 * Called when Go needs to send location updates to Kotlin
 */
internal class GoNativeLocationCallback(private val bridge: GONativeLib) : GoNative.LocationCallback {
    override fun onEvent(locationData: String) {
        // Bad base64 or protobuf input is logged and dropped, so no exception reaches native code.
        try {
            val eventBytes = Base64.getDecoder().decode(locationData)
            val location = LocationMessage.ADAPTER.a(eventBytes) as LocationMessage
            GlobalScope.launch {
                LocationResponseSender(bridge, location).send()
            }
        } catch (e: Exception) {
            Logger.error(bridge.tag, "Failed to process location callback: ${e.message}")
        }
    }
}

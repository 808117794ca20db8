package no.callelor.feltlogger.datasources.go.init

import java.util.Base64
import kotlinx.coroutines.launch
import no.callelor.common.Callback2
import no.callelor.common.Logger
import no.callelor.common.a

/**
 * Callback implementation for unsolicited messages from Go.
 * Called when Go needs to send events to Kotlin
 */
internal class GoNativeEventCallback(private val bridge: GONativeLib) : GoNative.EventCallback {
    override fun onEvent(eventData: String) {
        // Any decode or parse failure is logged and dropped, so no exception is thrown back
        // through the JNA callback into Go.
        try {
            // Decode base64 string to ByteArray using java.util.Base64
            val eventBytes = Base64.getDecoder().decode(eventData)
            val callback = Callback2.ADAPTER.a(eventBytes) as Callback2
            // Sending is launched rather than run inline, so the native thread returns at once;
            // failures inside the coroutine are not caught here.
            bridge.scope.launch {
                PbCallbackSender(bridge, callback).send()
            }
        } catch (e: Exception) {
            Logger.error(bridge.tag, "Failed to process event callback: ${e.message}")
        }
    }
}

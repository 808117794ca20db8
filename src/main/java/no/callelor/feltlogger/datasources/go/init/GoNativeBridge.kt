/*
 * Loads the feltlogg library through JNA on first use and calls its entry points, exchanging
 * payloads as Base64 strings. Three callback objects are created with the bridge and registered
 * for named JNA callback threads in init. They are handed to the library in initAndStart and reach
 * back through pbSink, locationHolder and scope. A LinkageError is logged in init, and
 * initAndStart turns it into a GoInitResult instead of throwing it.
 */
package no.callelor.feltlogger.datasources.go.init

import com.sun.jna.Callback
import com.sun.jna.CallbackThreadInitializer
import com.sun.jna.Native
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import no.callelor.common.DispatchEvent
import no.callelor.common.GoInitResult
import no.callelor.common.a
import no.callelor.common.Logger
import no.callelor.library.feature.common.platform.PlatformInfo

@OptIn(DelicateCoroutinesApi::class)
class GoNativeBridge(
    internal val pbSink: GoCallbackHandler,
    internal val locationHolder: GoLocationHolder,
) {
    internal val tag = "GoFeltLoggNative"
    /**
     * The library is loaded only on first access to native; Kotlin's default lazy is synchronized,
     * so it loads once.
     */
    private val nativeLazy = lazy(::loadNative)
    private val native: GoNative
        get() = nativeLazy.value
    /**
     * Limited parallelism of one runs at most one launched task at a time; SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    internal val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))
    /**
     * Held as fields so the callbacks stay referenced for the bridge's lifetime, because JNA
     * requires callbacks the native side may still call to stay reachable.
     */
    private val logCallback = GoNativeLogCallback(this)
    private val eventCallback = GoNativeEventCallback(this)
    private val locationCallback = GoNativeLocationCallback(this)

    init {
        try {
            // With true and false, native threads entering these callbacks are attached as daemon
            // threads, stay attached, and get these names.
            callbackInit(logCallback, "FeltLogg-GoLogCallback")
            callbackInit(eventCallback, "FeltLogg-GoEventCallback")
            callbackInit(locationCallback, "FeltLogg-GoLocationCallback")
        } catch (t: LinkageError) {
            val message = t.message ?: t::class.simpleName
            Logger.warn(tag, "Go native bridge unavailable while configuring callback threads: $message", t)
        }
    }

    fun initAndStart(
        configJson: String,
        cacheDir: String,
        apiUrl: String,
        authToken: String,
        locale: String,
    ): GoInitResult {
        // Only configJson is UTF-8 encoded and Base64 wrapped; the other strings are passed as
        // they are.
        val requestBase64 =
            Base64.getEncoder().encodeToString(configJson.toByteArray(Charsets.UTF_8))
        val responseBase64 =
            try {
                native.InitAndStartMobileNative(
                    requestBase64,
                    cacheDir,
                    apiUrl,
                    authToken,
                    locale,
                    logCallback,
                    eventCallback,
                    locationCallback,
                    PlatformInfo.current(),
                )
            } catch (t: LinkageError) {
                val message = "Go native bridge unavailable: ${t.message ?: t::class.simpleName}"
                Logger.warn(tag, message, t)
                // Returned without throwing, so GoInitializer handles a missing library through
                // result.failed like any other startup failure.
                return GoInitResult(true, message)
            }
        // The library's reply is Base64 text and must be decoded before GoInitResult.ADAPTER reads
        // it.
        val responseBytes = Base64.getDecoder().decode(responseBase64)
        val initResult = GoInitResult.ADAPTER.a(responseBytes)
        Logger.info("GONative", "Init go result: $initResult")
        return initResult
    }

    fun doNative(
        name: String,
        payload: ByteArray,
        header: String,
    ): ByteArray {
        // The Base64 string is sent with its length: a 4-byte payload becomes 8 characters, so 8
        // is passed.
        val requestBase64 = Base64.getEncoder().encodeToString(payload)
        return Base64.getDecoder()
            .decode(native.DoNative(name, requestBase64, requestBase64.length, header))
    }

    fun cancelNative(jobId: String) {
        native.CancelNative(jobId)
    }

    fun dispatchEvent(name: String, value: Int) {
        // Fire and forget on GlobalScope rather than scope; a failed check throws inside the
        // coroutine, not to the caller.
        GlobalScope.launch(Dispatchers.IO) {
            val response = doNative("dispatch-event", DispatchEvent(name, value).encode(), "")
            // The dispatch-event call must return no bytes.
            check(response.isEmpty()) { "native dispatch-event returned ${response.size} bytes" }
        }
    }

    fun stopReceiver() {
        Logger.info(tag, "Stopping GNSS receiver")
        native.StopCurrentSerialReceiver()
    }

    fun testNativeCrash() {
        native.TestNativeCrash()
    }

    companion object {
        private fun loadNative(): GoNative = Native.load("feltlogg", GoNative::class.java)

        /**
         * Companion accessors let other classes read the bridge's tag and native handle.
         */
        fun getTag(bridge: GoNativeBridge): String = bridge.tag

        fun nativeOf(bridge: GoNativeBridge): GoNative = bridge.native

        private fun callbackInit(
            callback: Callback,
            name: String,
        ) {
            Native.setCallbackThreadInitializer(
                callback,
                CallbackThreadInitializer(true, false, name),
            )
        }
    }
}

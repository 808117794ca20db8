package no.callelor.standin.feltlogg

import java.io.File
import java.util.Base64

/**
 * Stands in for the native core library "feltlogg": the six functions that libfeltlogg.so
 * (stubs/feltlogg-native/src/main/c/feltlogg.c) exports hand each call here over JNI, and the
 * three emit functions are that library's own, forwarding to the log, event and location
 * callbacks the app gave at startup.
 */
object FeltloggStandIn {
    @Volatile
    private var standIn: StandIn? = null

    /** The running stand-in, for a test to set what its store says. */
    internal val current: StandIn? get() = standIn

    /** InitAndStartMobileNative: the first argument is the app's data folder, Base64 of its UTF-8 path. */
    @JvmStatic
    fun initAndStart(folder: String, authHost: String, urlHost: String, version: String, language: String, platform: String): String {
        val path = String(Base64.getDecoder().decode(folder), Charsets.UTF_8)
        val result = synchronized(this) {
            standIn?.let { return@synchronized it.initResult }
            StandIn.start(File(path), language, version).also { if (!it.initResult.failed) standIn = it }.initResult
        }
        emitLog("INFO", "feltlogg stand-in started in $path ($authHost, $urlHost, $platform): failed=${result.failed} ${result.message}")
        return Base64.getEncoder().encodeToString(result.encode())
    }

    @JvmStatic
    fun doNative(method: String, input: String, inputLength: Int, requestId: String): String =
        standIn?.call(method, input.take(inputLength), requestId) ?: StandIn.errorReply("native core not started")

    @JvmStatic
    fun cancelNative(requestId: String) {
        standIn?.cancel(requestId)
    }

    @JvmStatic
    fun startGnssReceiver(port: String, baud: Int) = Gnss.start(port, baud)

    @JvmStatic
    fun stopGnssReceiver() = Gnss.stop()

    @JvmStatic
    external fun emitLog(level: String, message: String)

    @JvmStatic
    external fun emitEvent(base64: String)

    @JvmStatic
    external fun emitLocation(base64: String)
}

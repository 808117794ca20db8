/*
 * Forwards native log lines to Logger under the bridge's tag, picking the method from the level
 * string; an unknown level such as "TRACE" is logged as info with the text "[TRACE] message".
 */
package no.callelor.feltlogger.datasources.go.init

import no.callelor.common.Logger

internal class GoNativeLogCallback(private val bridge: GONativeLib) : GoNative.LogCallback {
    override fun onLogMessage(level: String, message: String) {
        // Simple log message callback - no protobuf, no request/response correlation
        when (level) {
            "INFO" -> Logger.info(bridge.tag, message)
            "WARN" -> Logger.warn(bridge.tag, message)
            "DEBUG" -> Logger.debug(bridge.tag, message)
            "ERROR" -> Logger.error(bridge.tag, message)
            else -> Logger.info(bridge.tag, "[$level] $message")
        }
    }
}

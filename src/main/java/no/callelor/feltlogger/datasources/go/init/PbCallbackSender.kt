package no.callelor.feltlogger.datasources.go.init

import no.callelor.common.PbCallback

/**
 * Hands one PbCallback to the bridge's pbSink by calling handleCallback.
 */
internal class PbCallbackSender(
    private val bridge: GoNativeBridge,
    private val pbCallback: PbCallback,
) {
    suspend fun send() {
        bridge.pbSink.handleCallback(pbCallback)
    }
}

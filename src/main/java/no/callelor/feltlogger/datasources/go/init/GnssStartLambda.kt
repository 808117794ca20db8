/*
 * A suspend block taking a coroutine scope that logs the port and baud rate, then calls the
 * bridge's native object to start the GNSS receiver with them.
 */
package no.callelor.feltlogger.datasources.go.init

import kotlinx.coroutines.CoroutineScope
import no.callelor.common.Logger

internal class GnssStartLambda(
    private val bridge: GoNativeBridge,
    private val portName: String,
    private val baud: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        Logger.info(GoNativeBridge.getTag(bridge), "Starting GNSS receiver on port $portName at $baud baud")
        GoNativeBridge.nativeOf(bridge).StartGNSSReceiver(portName, baud)
    }
}

package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Runs the device-code acquisition and a decision-watcher concurrently.
 *
 * Receiving a [Decision] from the watcher cancels the in-flight
 * acquisition; the watcher itself is cancelled once the acquisition ends.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.acquireToken(
    bridge: BridgeVsysIDDeviceLogin,
    handle: Ref.ObjectRef<String?>,
    received: Ref.ObjectRef<VsysIDTokenSet?>,
    decision: CompletableDeferred<Decision>,
): VsysIDTokenSet {
    val acquisition =
        async {
            acquireWithTimeout(bridge, handle, received)
        }
    // UNDISPATCHED runs the watcher up to its first suspension before we await, so a decision that
    // is already complete cancels the acquisition straight away.
    val watcher =
        launch(start = CoroutineStart.UNDISPATCHED) {
            releaseOnDecision(decision, acquisition)
        }
    try {
        return acquisition.await()
    } finally {
        // Cancelled on every exit, including failure, so the watcher cannot keep the enclosing
        // scope waiting.
        watcher.cancel()
    }
}

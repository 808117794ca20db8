package no.callelor.feltlogger.datasources.vsysid

import kotlin.jvm.internal.Ref

/** Waits for the poll to succeed and captures the resulting tokens. */
internal suspend fun receiveToken(
    bridge: BridgeVsysIDDeviceLogin,
    start: VsysIDDeviceLoginStart,
    received: Ref.ObjectRef<VsysIDTokenSet?>,
): VsysIDTokenSet? = bridge.pollUntilDoneFor(start, observer = { storeResult(received, it) })

/**
 * Each delivered token set overwrites the previous one, so the last one delivered is kept.
 */
private fun storeResult(
    ref: Ref.ObjectRef<VsysIDTokenSet?>,
    element: VsysIDTokenSet,
) {
    ref.element = element
}

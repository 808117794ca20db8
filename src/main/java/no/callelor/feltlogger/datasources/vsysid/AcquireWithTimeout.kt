/*
 * Runs one login attempt in order: it fetches a start record on Dispatchers.Default, publishes
 * that record's codes to the bridge state, and then polls until the code's lifetime runs out.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

/**
 * Starts a device-login session and waits for tokens up to the
 * device-code lifetime.
 */
internal suspend fun acquireWithTimeout(
    bridge: BridgeVsysIDDeviceLogin,
    handle: Ref.ObjectRef<String?>,
    received: Ref.ObjectRef<VsysIDTokenSet?>,
): VsysIDTokenSet {
    val start = withContext(Dispatchers.Default) { fetchHandle(bridge, handle) }
    // Throws here if the coroutine was cancelled during the start request, before any waiting
    // state is published.
    currentCoroutineContext().ensureActive()
    bridge.mutableState.value =
        DeviceLoginState.WaitingForApproval(
            userCode = start.userCode,
            verificationUri = start.verificationUri,
            verificationUriComplete = start.verificationUriComplete.ifEmpty { start.verificationUri },
            expiresInSeconds = start.expiresIn,
        )
    // A null from the timeout or from polling becomes DeviceLoginExpiredException. For example, an
    // expiresIn of 900 allows 900 seconds of polling.
    return withTimeoutOrNull(start.expiresIn.seconds) { receiveToken(bridge, start, received) }
        ?: throw DeviceLoginExpiredException()
}

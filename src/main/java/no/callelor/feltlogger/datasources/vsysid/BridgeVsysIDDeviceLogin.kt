/*
 * Runs a device login through a store client and returns its tokens. Each updateTokens call opens
 * a session deferred and supersedes any earlier session, then waits on a delivery lock so only one
 * login requests and polls at a time. deliverLogin publishes the challenge as AwaitingApproval and
 * polls until approval, denial or expiry, while a watcher stops the polling once cancel() or a
 * newer call decides the session. Approved tokens reach mutateTokens only after the session is
 * marked Delivered, and the state then returns to Initial.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import no.callelor.common.Logger

class BridgeVsysIDDeviceLogin(
    private val store: DeviceLoginClient,
    private val config: VsysIDConfig,
) : VsysIDTokenStore {

    private val isEnabled = true

    // Guards replacing and clearing the active session.
    private val sessionMutex = Mutex()

    // Lets only one login deliver at a time.
    private val deliveryMutex = Mutex()

    /**
     * Writable state kept internal; the state property exposes a read-only view of it.
     */
    internal val mutableState = MutableStateFlow<DeviceLoginState>(DeviceLoginState.Initial)

    /**
     * Volatile so cancel() can read the current session without taking sessionMutex.
     */
    @Volatile
    private var activeSession: CompletableDeferred<Decision>? = null

    override val isSignedIn: Boolean get() = isEnabled

    override val state: StateFlow<DeviceLoginState>
        get() = mutableState.asStateFlow()

    /** Starts a device login, superseding any login still running, and returns its tokens once delivered. */
    override suspend fun updateTokens(mutateTokens: suspend (VsysIDTokenSet) -> Unit): VsysIDTokenSet {
        val session = CompletableDeferred<Decision>()
        sessionMutex.withLock {
            // Completing the older session wakes its watcher, which stops that login; complete
            // does nothing if that session was already decided.
            activeSession?.complete(Decision.Superseded)
            activeSession = session
        }
        try {
            return deliverLogin(session, mutateTokens)
        } finally {
            // NonCancellable lets cleanup finish even when the caller is cancelled, and the
            // identity check keeps a newer session from being cleared.
            withContext(NonCancellable) {
                sessionMutex.withLock {
                    if (activeSession === session) {
                        activeSession = null
                    }
                }
            }
        }
    }

    private suspend fun deliverLogin(
        session: CompletableDeferred<Decision>,
        mutateTokens: suspend (VsysIDTokenSet) -> Unit,
    ): VsysIDTokenSet = deliveryMutex.withLock {
        // These locals are read by the outer finally to decide what to hand over and whether to
        // reset the state.
        var challenge: VsysIDDeviceLoginStart? = null
        var tokens: VsysIDTokenSet? = null
        var progressedSession = false
        try {
            try {
                // The session may have been superseded or cancelled while this call waited for
                // deliveryMutex.
                if (session.isCompleted) {
                    throw exceptionFor(session.getCompleted())
                }
                val result = coroutineScope {
                    // Ends the login as soon as the session is decided elsewhere.
                    val watcher = launch {
                        session.await()
                        // Cancelling the scope makes pollUntilDone throw CancellationException,
                        // which the catch below maps to the deciding reason.
                        this@coroutineScope.cancel()
                    }
                    val start = store.requestDeviceLogin(config)
                    challenge = start
                    mutableState.value = DeviceLoginState.AwaitingApproval(start)
                    // Without cancelling the watcher, coroutineScope would wait on a child
                    // awaiting a session that is only completed after the scope returns.
                    pollUntilDone(start) { polled -> tokens = polled }.also { watcher.cancel() }
                }
                // complete returns false when cancel or a newer login won the race after polling,
                // so the tokens are then not handed over.
                if (!session.complete(Decision.Delivered)) {
                    throw exceptionFor(session.getCompleted())
                }
                progressedSession = true
                result
            } catch (error: CancellationException) {
                // Rethrows when the caller itself was cancelled, so outside cancellation takes
                // precedence over the session decision.
                currentCoroutineContext().ensureActive()
                if (session.isCompleted && session.getCompleted() != Decision.Delivered) {
                    throw exceptionFor(session.getCompleted())
                }
                throw error
            }
        } finally {
            withContext(NonCancellable) {
                val polled = tokens
                if (progressedSession && polled != null) {
                    // Runs under NonCancellable so delivered tokens are handed over even if the
                    // caller is cancelled at this point.
                    mutateTokens(polled)
                }
                // The state is reset only if this login published a challenge.
                if (challenge != null) {
                    mutableState.value = DeviceLoginState.Initial
                }
            }
        }
    }

    /**
     * Returns true only when this call decided the running session; false with no session or one
     * already decided.
     */
    override fun cancel(): Boolean = activeSession?.complete(Decision.Cancelled) ?: false

    private fun exceptionFor(decision: Decision): Exception = when (decision) {
        Decision.Cancelled -> LoginCancelledException()
        Decision.Superseded -> LoginSupersededException()
        Decision.Delivered -> IllegalStateException("a delivered device login cannot unwind")
    }

    /** Polls the device login until it is approved, denied or expired, backing off after failed polls. */
    private suspend fun pollUntilDone(
        start: VsysIDDeviceLoginStart,
        persistTokens: (VsysIDTokenSet) -> Unit,
    ): VsysIDTokenSet {
        // A zero or negative interval becomes one second.
        var interval: Duration = start.interval
            .coerceAtLeast(1).seconds
        var pollBackoff: Duration = Duration.ZERO
        while (true) {
            delay(maxOf(interval, pollBackoff))

            val result = try {
                // The poll runs to completion even under cancellation so an approval response is
                // not cut off; cancellation is checked afterwards.
                withContext(NonCancellable) {
                    store.pollDeviceLogin(start)
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                // With a 5 second interval, failures back off to 10, 20, 40, then 60 seconds at
                // most.
                pollBackoff = (maxOf(interval, pollBackoff) * 2).coerceAtMost(60.seconds)
                Logger.warn(TAG,
                    "VSYS-ID device login poll failed; polling again in ${maxOf(interval, pollBackoff)}",
                    error)
                null
            }

            // Approved tokens are handed over before a cancellation can drop them.
            if (result is Approved) {
                persistTokens(result.tokens)
            }

            currentCoroutineContext().ensureActive()

            when (result) {
                null, Pending -> {}
                // Each SlowDown adds five seconds to every later wait.
                SlowDown -> interval += 5.seconds
                is Approved -> {
                    return result.tokens
                }
                Denied -> throw DeviceLoginDeniedException()
                Expired -> throw DeviceLoginExpiredException()
            }
        }
    }

    private companion object {
        private const val TAG = "BridgeVsysIDDeviceLogin"
    }
}

/**
 * Extending CancellationException lets these propagate through coroutine code as cancellation
 * rather than as failures.
 */
internal class LoginCancelledException : CancellationException("VSYS-ID login was cancelled")

internal class LoginSupersededException : CancellationException("VSYS-ID login was superseded")

internal class DeviceLoginDeniedException : Exception("VSYS-ID login was denied.")

internal class DeviceLoginExpiredException : Exception("The VSYS-ID sign-in code expired. Start sign-in again.")

/**
 * Only the first completion of a session counts, so one decision wins each race.
 */
internal enum class Decision { Delivered, Cancelled, Superseded }

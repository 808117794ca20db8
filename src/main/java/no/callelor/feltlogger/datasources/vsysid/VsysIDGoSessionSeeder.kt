package no.callelor.feltlogger.datasources.vsysid

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.VsysIDSessionExpired
import no.callelor.feltlogger.datasources.go.session.VsysIDTokensRotated

/**
 * Keeps the Go backend's VSYS-ID session and the local store in step: persists the tokens Go
 * rotates and clears the local session when Go reports that it expired.
 */
class VsysIDGoSessionSeeder(
    private val tokenRepository: VsysIDClient,
    private val sessionStore: VsysIDSessionStore,
    private val auth: VsysIDConfig,
    private val goSessionProvider: EventFlow,
    private val sessionEvents: CoroutineRunner,
    private val myActivityMonitor: VsysIDHandleHolder
) {
    init {
        // Collecting suspends for as long as the event flow runs, so it gets its own coroutine.
        sessionEvents.scope().launch(start = CoroutineStart.UNDISPATCHED) {
            // Started UNDISPATCHED, so collection begins before init returns rather than on a
            // later dispatch.
            SessionEventFlow(goSessionProvider.events).collect { event ->
                when (event) {
                    is VsysIDTokensRotated -> persistRotatedTokens(event)
                    is VsysIDSessionExpired -> clearExpiredSession(event.sessionId)
                    else -> Unit
                }
            }
        }
    }

    /** Seeds the Go backend's VSYS-ID session from the stored tokens, under the session store's lock. */
    suspend fun seedTokens() {
        sessionStore.withLock {
            // The lock keeps a rotated-token write from landing between reading the stored tokens
            // and seeding them.
            sessionStore.loadTokens()?.let { tokenRepository.loginClient(auth.clientId, it) }
        }
    }

    // Writes the tokens Go rotated back into the local store; a failure is only logged.
    private suspend fun persistRotatedTokens(s: VsysIDTokensRotated) {
        try {
            sessionStore.withLock {
                sessionStore.loadTokens()?.let { sessionStore.refreshTokens(VsysIDTokenSet(s.accessToken, refreshToken = s.refreshToken)) }
            }
            Logger.info("VsysIDGoSessionSeeder", "Persisted Go-rotated VSYS-ID tokens")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("VsysIDGoSessionSeeder", "Failed to persist rotated VSYS-ID tokens", e)
        }
    }

    /** Clears the local VSYS-ID session when Go reports that its session expired. */
    suspend fun clearExpiredSession(sessionId: String) {
        try {
            val cleared = sessionStore.withLock { myActivityMonitor.clearIfCurrent(sessionId) }
            // Only a session that was actually cleared triggers onSessionExpired; otherwise no
            // callback runs.
            if (cleared) {
                // Launched on its own, so the callback neither holds up event collection nor falls
                // into this catch.
                sessionEvents.launch { sessionStore.withLock { sessionStore.clearSession() } }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("VsysIDGoSessionSeeder", "Failed to clear the expired VSYS-ID session", e)
        }
    }

    companion object
}

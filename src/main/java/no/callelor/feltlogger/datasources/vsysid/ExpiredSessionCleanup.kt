package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.CancellationException
import no.callelor.common.Logger

/**
 * Cleanup for the `VsysIDSessionExpired` event: does nothing and returns false
 * unless [goSessionId] is the current session. Otherwise clears the in-memory
 * state, wipes the persisted tokens from [tokenRepository] and tears down the
 * Go session via [sessionStore]. Failures of either step are logged, not thrown.
 */
internal suspend fun VsysIDGoSessionSeeder.clearExpiredSession(
    goSessionId: String,
): Boolean {
    // Expiry for any other session is ignored, so a stale event cannot tear down the current
    // session.
    if (!seederDependencies.isCurrentHandle(goSessionId)) return false
    // In-memory state is cleared before either step that may fail.
    seederDependencies.clear()
    try {
        tokenRepository.clearSession()
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        // A failed storage cleanup must not block the Go teardown.
        Logger.error("VsysIDGoSessionSeeder", "Failed to clear expired VSYS-ID tokens from storage", e)
    }
    try {
        sessionStore.logoutVsysIdSession("")
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        Logger.error("VsysIDGoSessionSeeder", "Failed to tear down the expired Go VSYS-ID session", e)
    }
    return true
}

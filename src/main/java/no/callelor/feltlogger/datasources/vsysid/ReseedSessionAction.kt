package no.callelor.feltlogger.datasources.vsysid

import no.callelor.common.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Re-seed Go's in-memory VSYS-ID session from the stored token set.
 * Does nothing when no tokens are stored. Exceptions other than cancellation are swallowed and logged.
 */
internal suspend fun VsysIDGoSessionSeeder.reseedSession() {
    val freshTokens = try {
        tokenRepository.loadTokens()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.info("VsysIDGoSessionSeeder", "Could not read VSYS-ID token store for re-seeding", e)
        return
    } ?: return
    try {
        // A failure here leaves Go unseeded but is only logged, not rethrown.
        sessionStore.fetchUserId(seederConfig.orgNum, freshTokens)
        Logger.info("VsysIDGoSessionSeeder", "Re-seeded the VSYS-ID session in Go")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.info("VsysIDGoSessionSeeder", "Failed to re-seed the VSYS-ID session", e)
    }
}

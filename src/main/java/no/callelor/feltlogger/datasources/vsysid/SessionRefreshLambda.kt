/*
 * Runs a best-effort recovery after a rejected candidate token set. It reads the stored session,
 * looks up the org number from the issued ID token, and puts the previous session back if the
 * stored one still holds the rejected tokens. It then calls fetchUserId with that session's
 * tokens. Each step records its failure in failures and does not throw, so later steps still run.
 * It returns the org number, or an empty string if the lookup failed.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.util.concurrent.CancellationException

internal suspend fun VsysIDLoginCoordinator.refreshSession(
    failures: MutableList<Exception>,
    issuedTokens: VsysIDTokenSet,
    failedCandidateTokens: VsysIDTokenSet?,
    previousSession: VsysIDSessionState?,
): String {
    val currentSession = try {
        repository.readSession()
    } catch (e: Exception) {
        // Cancellation is rethrown so it is never recorded as an ordinary failure.
        if (e is CancellationException) throw e
        failures.add(e)
        null
    }

    val orgNum = try {
        api.lookupOrgNum(issuedTokens.idToken)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        failures.add(e)
        ""
    }

    // Put the previous session back when the stored one still holds the rejected candidate tokens
    val restoredSession =
        if (failedCandidateTokens != null && previousSession != null && currentSession?.tokens == failedCandidateTokens) {
            try {
                repository.saveSession(previousSession)
                previousSession
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                failures.add(e)
                // If the restore fails, fetchUserId still gets tried with the current session.
                currentSession
            }
        } else {
            currentSession
        }

    try {
        // The result is not used and only failures matter; null tokens skip the call.
        restoredSession
            ?.tokens
            ?.let { tokens ->
                api.fetchUserId(credentials.read(), tokens)
            }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        failures.add(e)
    }

    return orgNum
}

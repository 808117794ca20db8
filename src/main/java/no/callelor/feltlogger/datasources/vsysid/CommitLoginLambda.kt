/*
 * Commits a prepared login: the stored session must match the prepared query, then the tokens are
 * saved and the session is marked Committed. A failure after the save restores the previous
 * session and rethrows. It returns null without a replaced session token, otherwise Unit after the
 * replaced-token cleanup.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import no.callelor.common.Logger

private suspend fun VsysIDLoginCoordinator.commitLogin(
    session: VsysIdSession
): Unit? {
    // The stored session must still be the one this login was prepared against
    if (repository.readSession() != session.query) {
        throw LoginSessionChangedException()
    }
    // Set only once saveLogin succeeds, so failures before the save skip restoring.
    var committedSession: VsysIDSessionState? = null
    try {
        repository.saveLogin(session.secondaryTokenSet, session.serverUrl, session.userId)
        committedSession = repository.readSession()

        val registeredUserId = api.fetchUserId(credentials.accessToken, session.secondaryTokenSet)
        if (registeredUserId != session.serverUrl) {
            Logger.d(
                "VsysIDLoginCoordinator",
                "Go registration reported a different identity than resolution"
            )
        }
        session.state = LoginState.Committed
    } catch (e: Exception) {
        committedSession?.let {
            // NonCancellable lets the restore finish even when cancellation caused the failure.
            withContext(NonCancellable) {
                restorePreviousSession(
                    expectedCurrent = session.query,
                    failedCurrent = it,
                    cause = e
                )
            }
        }
        throw e
    }

    val replaced = session.sessionToken ?: return null
    withContext(NonCancellable) {
        ReplacedTokenCleanupLambda(this@commitLogin, replaced, session)()
    }
    return Unit
}

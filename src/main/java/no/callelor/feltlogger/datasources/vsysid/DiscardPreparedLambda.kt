/*
 * Under the session mutex, discards the primary tokens of a still-Prepared login and marks it
 * Discarded; any other state is left untouched.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.sync.withLock

internal class DiscardPreparedLambda(private val completion: VsysIdSession, private val owner: VsysIDLoginCoordinator) {
suspend operator fun invoke() = completion.mutex.withLock {
        if (completion.state == LoginState.Prepared) {
            owner.discardTokens(completion.primaryTokenSet)
            completion.state = LoginState.Discarded
        }
    }
}

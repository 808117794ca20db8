/*
 * Asks the coordinator to restore the previous session, given the prepared query, the failed state
 * and the cause.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class FailureRecoveryLambda(private val owner: VsysIDLoginCoordinator, private val completion: VsysIdSession, private val it: VsysIDSessionState, private val ex: Exception) {
suspend operator fun invoke() = owner.run { restorePreviousSession(completion.query, it, ex) }
}

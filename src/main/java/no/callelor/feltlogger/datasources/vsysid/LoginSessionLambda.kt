/*
 * Discards both token sets of the login together with its query through the coordinator.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class LoginSessionLambda(private val owner: VsysIDLoginCoordinator, private val completion: VsysIdSession) {
suspend operator fun invoke() = owner.run { discardTokens(completion.primaryTokenSet, completion.secondaryTokenSet, completion.query) }
}

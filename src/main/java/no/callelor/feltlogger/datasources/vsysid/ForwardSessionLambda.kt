/*
 * Forwarding only passes the given tokens to the coordinator's discardTokens.
 */
package no.callelor.feltlogger.datasources.vsysid

internal suspend fun VsysIDLoginCoordinator.forwardSession(tokens: VsysIDTokenSet) {
    discardTokens(tokens)
}

/*
 * Starting a session only passes fromGo to discardTokens.
 */
package no.callelor.feltlogger.datasources.vsysid

internal suspend fun VsysIDLoginCoordinator.startSession(fromGo: VsysIDTokenSet) {
    discardTokens(fromGo)
}

/*
 * Logs out a session by emitting a VsysIDSessionLoggedOut event carrying sessionId through
 * goSessionProvider.
 */
package no.callelor.feltlogger.datasources.vsysid

import no.callelor.feltlogger.datasources.go.session.VsysIDSessionLoggedOut

internal suspend fun VsysIDGoSessionSeeder.closeSession(sessionId: String) {
    goSessionProvider.emitEvent(VsysIDSessionLoggedOut(sessionId))
}

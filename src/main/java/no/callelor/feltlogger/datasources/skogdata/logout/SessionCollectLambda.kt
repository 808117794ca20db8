/*
 * Turns each event from the Go token stream into a logout run by SessionLogoutLambda.
 */
package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.flow.collectLatest
import no.callelor.feltlogger.datasources.go.session.LoggedOutRequest

internal class SessionCollectLambda(private val service: SkogDataSessionService) {
    /**
     * collectLatest cancels an unfinished logout when a newer event arrives.
     */
    suspend fun collect() {
        // Handles each logged-out event from the Go tokens
        MappedFlow(service.goTokens.observe())
            .collectLatest { SessionLogoutLambda(service)(it as LoggedOutRequest) }
    }
}

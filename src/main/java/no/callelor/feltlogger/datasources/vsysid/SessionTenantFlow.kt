package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a session-state flow to the session's username, or `null` when no tokens are present.
 */
class SessionTenantFlow(private val upstream: Flow<VsysIDSessionState>) : Flow<String?> {
    /**
     * One value per upstream state, and repeated equal values are passed through.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SessionTenantCollector(collector))
    }
}

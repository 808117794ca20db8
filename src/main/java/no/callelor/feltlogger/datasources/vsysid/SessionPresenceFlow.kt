package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a session-state flow to whether a session with tokens is present.
 */
class SessionPresenceFlow(private val upstream: Flow<VsysIDSessionState>) : Flow<Boolean> {
    /**
     * Each collect starts a fresh upstream collection, and every state maps to one Boolean.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SessionPresenceCollector(collector))
    }
}

/*
 * Turns each session state into true when it carries tokens, false otherwise, and forwards that
 * downstream.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

class SessionPresenceCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<VsysIDSessionState> {
    override suspend fun emit(value: VsysIDSessionState) {
        downstream.emit(value.tokens != null)
    }
}

/*
 * Forwards each state's username downstream, but null whenever the state lacks tokens, whatever
 * its username.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

class SessionTenantCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<VsysIDSessionState> {
    override suspend fun emit(value: VsysIDSessionState) {
        downstream.emit(if (value.tokens == null) null else value.username)
    }
}

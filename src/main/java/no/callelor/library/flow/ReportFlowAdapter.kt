/*
 * Maps a flow of MachineSettings to their machine types by collecting upstream through a new
 * StatusFlowCollector on every collect.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.Flow
import no.callelor.library.machine.MachineType

class ReportFlowAdapter(private val upstream: Flow<MachineSettings>): Flow<MachineType> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<MachineType>) {
        upstream.collect(StatusFlowCollector(collector))
    }
}

/*
 * Adapts a flow of control-file search results into a flow of machine ids: collecting it collects
 * the upstream, passing every result through a MachineIdCollector.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.library.controlfiles.search.results.ControlFileGroup

internal class MachineIdFlow(
    private val upstream: Flow<ModelResult<ControlFileGroup?>>,
    private val owner: GnssReceiverManager,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(MachineIdCollector(collector, owner))
    }
}

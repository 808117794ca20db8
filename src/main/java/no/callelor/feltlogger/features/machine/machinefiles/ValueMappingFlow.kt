/*
 * Wraps an upstream flow of control-file list results so that collecting it yields
 * FoundMachineFiles results, mapped one by one through ValueMappingCollector; nothing runs until
 * collect is called.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult

class ValueMappingFlow(private val upstream: Flow<ModelResult<FileList<UserControlFile>>>) : Flow<ModelResult<FoundMachineFiles>> {
    override suspend fun collect(collector: FlowCollector<ModelResult<FoundMachineFiles>>) {
        upstream.collect(ValueMappingCollector(collector))
    }
}

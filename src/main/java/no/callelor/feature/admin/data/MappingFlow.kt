/*
 * Wraps an upstream result flow so every value is remapped by MappingCollector before reaching the
 * collector.
 */
package no.callelor.feature.admin.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult

class MappingFlow(
    private val upstream: Flow<ModelResult<Organization>>,
    private val owner: MachineRepository
) : Flow<ModelResult<Organization>> {

    /**
     * Each collect call collects upstream again with a fresh MappingCollector.
     */
    override suspend fun collect(collector: FlowCollector<ModelResult<Organization>>)
            = upstream.collect(
        MappingCollector<ModelResult<Organization>>(collector, owner)
    )
}

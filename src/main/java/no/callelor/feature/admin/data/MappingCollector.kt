/*
 * Forwards each upstream value downstream after passing it through the owner's mapModel with
 * Mappers.mapper.
 */
package no.callelor.feature.admin.data

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult

class MappingCollector<T>(
    private val downstream: FlowCollector<ModelResult<Organization>>, private val owner: MachineRepository
) : FlowCollector<ModelResult<Organization>> {
    /**
     * Emits in arrival order and suspends until downstream accepts the value.
     */
    override suspend fun emit(value: ModelResult<Organization>) =
        downstream.emit(
            owner.mapModel(value, Mappers.mapper)
        )
}

/*
 * Adapts each admin data resource into a resource of its organization by delegating the state
 * mapping to repository.mapResource, then forwards the result downstream in the order it arrived.
 */
package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource

internal class MappingCollector(
    private val downstream: FlowCollector<Resource<out Membership?>>,
    private val repository: AdminDataRepository,
) : FlowCollector<Resource<out AdminDataDto>> {
    override suspend fun emit(value: Resource<out AdminDataDto>) {
        val mapped = repository.mapResource(value) { it.organization }
        downstream.emit(mapped)
    }
}

package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource

/**
 * Flow wrapper: collects upstream, maps each emission to the organization of the admin data.
 */
internal class MappedFlow(
    private val upstream: Flow<Resource<out AdminDataDto>>,
    private val repository: AdminDataRepository,
) : Flow<Resource<out Membership?>> {
    /**
     * Each collect call builds a fresh MappingCollector and a fresh upstream collection, so
     * separate collectors share no mapping state.
     */
    override suspend fun collect(collector: FlowCollector<Resource<out Membership?>>) {
        upstream.collect(MappingCollector(collector, repository))
    }
}

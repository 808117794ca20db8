package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource

/**
 * Maps each admin data emission to the BoxEntry matching [id] (or null).
 */
internal class FeltBokFilteredFlow(
    private val upstream: Flow<Resource<out AdminDataDto>>,
    private val id: Long?,
) : Flow<Resource<out BoxEntry?>> {
    /**
     * A null id never matches an entry, so every successful emission then maps to
     * SaveRequest(null).
     */
    override suspend fun collect(collector: FlowCollector<Resource<out BoxEntry?>>) {
        upstream.collect(FeltBokFilterCollector(collector, id))
    }
}

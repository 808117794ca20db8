package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.availability.DataAvailability

/**
 * Maps each upstream availability to whether it is both enabled and available.
 */
class FilteringFlow(private val upstream: Flow<DataAvailability>): Flow<Boolean> {
    /**
     * Each collection restarts the upstream; every upstream value yields exactly one Boolean.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            FilterCollector(collector)
        )
    }
}

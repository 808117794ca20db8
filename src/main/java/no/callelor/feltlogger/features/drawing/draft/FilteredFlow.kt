package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

// Maps the upstream records to the created flag of the record matching the given org number and order id.
class FilteredFlow(
    private val upstream: Flow<JobRecord?>,
    private val key: String,
    private val value: String,
) : Flow<Boolean?> {
    /**
     * Each collection starts a fresh upstream collection. Every upstream record produces exactly
     * one downstream value, so no record is skipped.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(FilteringCollector<JobRecord?>(collector, key, value))
    }
}

package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes the upstream values through a [FilteringCollector].
 */
class MappedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collection gets its own FilteringCollector around the downstream collector.
        upstream.collect(FilteringCollector(collector))
    }
}

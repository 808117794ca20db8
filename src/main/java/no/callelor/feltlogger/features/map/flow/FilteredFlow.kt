/*
 * Flow that wraps the collector in ClassFilterCollector on each collect, so only
 * ForwardedLoadPeriod values get through.
 */
package no.callelor.feltlogger.features.map.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ClassFilterCollector(collector))
    }
}

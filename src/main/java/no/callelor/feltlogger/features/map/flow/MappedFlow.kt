/*
 * Flow that wraps the collector in MappingCollector on each collect, turning each upstream value
 * into a Unit emission.
 */
package no.callelor.feltlogger.features.map.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<Any>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MappingCollector(collector))
    }
}

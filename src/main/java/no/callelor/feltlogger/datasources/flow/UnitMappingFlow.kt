/*
 * Collects the Boolean upstream through UnitMappingCollector, so each Boolean, true or false,
 * reaches the collector as Unit.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitMappingFlow(private val upstream: Flow<Boolean>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UnitMappingCollector(collector))
    }
}

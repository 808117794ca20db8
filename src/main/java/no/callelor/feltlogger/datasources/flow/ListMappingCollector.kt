package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.Graphic

internal class ListMappingCollector(private val downstream: FlowCollector<List<Graphic>>) :
    FlowCollector<Snapshot2?> {
    override suspend fun emit(value: Snapshot2?) {
        // Null maps to an empty list, so downstream gets a value for every source emission.
        downstream.emit(value?.graphics ?: emptyList())
    }
}

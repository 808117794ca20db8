package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState

internal class MappedCollector(private val downstream: FlowCollector<JobKey?>) : FlowCollector<MapState> {
    // Map states without a job are passed on as null.
    override suspend fun emit(value: MapState) {
        // Each map state emits exactly one key, so downstream gets one value per state, including
        // repeated nulls.
        downstream.emit((value as? JobMapState)?.run { JobKey(orgNum, orderId) })
    }
}

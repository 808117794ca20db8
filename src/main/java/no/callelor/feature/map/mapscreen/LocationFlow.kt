package no.callelor.feature.map.mapscreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.location.DeviceLocation

// Passes on only the locations among the upstream values
internal class LocationFlow(
    private val upstream: Flow<Any?>,
) : Flow<DeviceLocation> {
    /**
     * Every collect starts a new collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<DeviceLocation>) =
        upstream.collect(LocationFilterCollector(collector))
}

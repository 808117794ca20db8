/*
 * Forwards only DeviceLocation values downstream and drops every other value, null included.
 */
package no.callelor.feature.map.mapscreen

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.location.DeviceLocation

internal class LocationFilterCollector(
    private val downstream: FlowCollector<DeviceLocation>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DeviceLocation) downstream.emit(value)
    }
}

/*
 * Passes location responses to collectors through a SharedFlow with no replay or buffer, so
 * emitLocation suspends until current subscribers take each value.
 */
package no.callelor.feltlogger.datasources.go.init

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.LocationResponse

class GoLocationHolder {
    private val tag = "FeltLoggGoMachineLocation"

    private val locationFlow = MutableSharedFlow<LocationResponse>()
    val locations: SharedFlow<LocationResponse> = locationFlow

    suspend fun emitLocation(locationResponse: LocationResponse) {
        locationFlow.emit(locationResponse)
    }
}

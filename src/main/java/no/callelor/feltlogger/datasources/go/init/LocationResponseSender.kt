package no.callelor.feltlogger.datasources.go.init

import no.callelor.common.LocationResponse

/**
 * Forwards a location response from the native location callback to the location holder.
 */
internal class LocationResponseSender(
    private val bridge: GoNativeBridge,
    private val locationResponse: LocationResponse,
) {
    /**
     * Suspends until current collectors receive it. With no collectors, the response is dropped.
     */
    suspend fun send() {
        bridge.locationHolder.emitLocation(locationResponse)
    }
}

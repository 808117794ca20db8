/*
 * Packages one location fix into a SmoothingFilterUpdate and sends it through the MapBridge
 * provider's data source. The reply is the filter's SmoothingFilterResponse. Unlike the other
 * remote sources, the call is not wrapped in namedCall.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.SmoothingFilterUpdate
import no.callelor.common.SmoothingFilterResponse

internal class SmoothingFilterUpdateCall(
        private val mapBridge: MapBridge,
        private val epochSeconds: Double,
        private val lat: Double,
        private val long: Double,
        private val altitude: Double,
        private val speed: Double,
        private val speedAccuracy: Double,
        private val direction: Double,
        private val directionAccuracy: Double,
        private val horizontalAccuracy: Double,
        private val verticalAccuracy: Double,
) {
    /**
     * All ten values are Doubles passed by position, so a change to the order of the
     * SmoothingFilterUpdate parameters would still compile but send swapped values. Each
     * invocation sends the same stored fix again.
     */
    suspend operator fun invoke(): SmoothingFilterResponse {
        return mapBridge.provider.dataSource.runRequest(
                "SmoothingFilterUpdate",
                SmoothingFilterUpdate(epochSeconds,
                        lat,
                        long,
                        altitude,
                        speed,
                        speedAccuracy,
                        direction,
                        directionAccuracy,
                        horizontalAccuracy,
                        verticalAccuracy),
                SmoothingFilterUpdate.ADAPTER,
                SmoothingFilterResponse.ADAPTER
        )
    }

}

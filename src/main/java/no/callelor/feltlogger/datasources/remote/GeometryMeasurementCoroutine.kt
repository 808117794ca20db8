/*
 * Requests measurements for a geometry JSON string from the remote provider and returns the
 * GeometryMeasurement as received. Unlike the other requests here, its request and response types
 * come from the viewmodels package.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.feltlogger.viewmodels.GeometryMeasurement
import no.callelor.feltlogger.viewmodels.GeometryMeasurementRequest

internal class GeometryMeasurementCoroutine(
  private val mapBridge: MapBridge,
  private val geometryJSON: String
) {
    suspend fun run(): GeometryMeasurement =
            MapBridge.getProvider(mapBridge).remote.runRequest(
                "GeometryMeasurement",
                GeometryMeasurementRequest(geometryJSON),
                GeometryMeasurementRequest.ADAPTER,
                GeometryMeasurement.ADAPTER
            )
}

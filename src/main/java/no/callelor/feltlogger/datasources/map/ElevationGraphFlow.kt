/*
 * Wraps one elevation request as a flow body. It asks the coordinator's bridge for the profile of
 * an Esri geometry JSON string. It emits a single result, either the profile or the caught error.
 * A failure is also logged under the coordinator's tag.
 */
package no.callelor.feltlogger.datasources.map

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feature.map.mapfeatures.elevation.graph.model.ElevationProfile
import no.callelor.util.toLogString

private class ElevationGraphFlow(
    private val coordinator: MapCoordinator,
    private val geometryJSON: String,
    private val isLine: Boolean
) {
    // Emits the elevation profile for the geometry, or the failure if loading it throws.
    suspend fun FlowCollector<ModelResult<ElevationProfile>>.invoke() {
        val result: ModelResult<ElevationProfile> = try {
            val response = coordinator.bridge.elevationForEsriGeometry(geometryJSON)
            Success(ElevationProfile(response, isLine))
        } catch (e: Exception) {
            Logger.error(coordinator.logTag, "Failed to get elevation graph:  " + e.toLogString())
            ErrorResult(e)
        }
        // Failures are emitted as an ErrorResult rather than thrown, so collectors get one value
        // either way.
        emit(result)
    }
}

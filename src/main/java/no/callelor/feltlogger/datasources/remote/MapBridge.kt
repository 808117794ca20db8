/*
 * Wraps map, feature, offline-preparation, smoothing-filter, image and geometry operations so that
 * each bridge method hands its arguments to one helper inside an ApiRequests.execute block tagged
 * with its own label. No method adds logic beyond choosing the label and forwarding arguments, so
 * each method's return type is whatever its helper yields through execute. The class holds only
 * read-only properties and no mutable state. The constructor's provider and the private log tag
 * are reachable from outside through the companion accessors.
 */
package no.callelor.feltlogger.datasources.remote

import model.ExportServiceOrderResponse
import no.callelor.api.ApiRequests
import no.callelor.common.ElevationGraph
import no.callelor.common.ElevationResponse
import no.callelor.common.EmptyResponse
import no.callelor.common.GeoJpgArchiveRequest
import no.callelor.common.GeoRefImageResult
import no.callelor.common.IdentifyDefaults
import no.callelor.common.PBSlimFeature
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feltlogger.datasources.go.init.GoInitializer

// Map and feature operations, each run as a named request through ApiRequests.
public class MapBridge(
    internal val provider: GoInitializer,
    private val featureRepository: ServiceHolder,
) {
    /**
     * Private, so code outside the class reads it only through the companion getTag.
     */
    private final val logTag = "FeltLoggGoMap"

    @Throws(Exception::class)
    public suspend fun loadMapViewModel(viewMapId: String, orderId: String): ElevationGraph {
        // Each execute label identifies the request and often differs from the method name, so
        // search by label when tracing a call.
        return ApiRequests.execute("mapViewModel_PBMapViewModel") {
            // With no return@execute, the block's result is its last expression, so the
            // ElevationGraph from mapViewModelRequest is still what the method returns; the
            // trailing semicolon changes nothing.
            mapViewModelRequest(viewMapId, orderId);
        }
    }

    @Throws(Exception::class)
    public suspend fun identify(
        x: Double,
        y: Double,
        scale: Long,
        layerIdsList: List<String>,
        tolerance: Double
    ): String {
        // The helper takes layer ids first and tolerance before scale, not the parameter order of
        // identify. Keep this mapping when editing either signature.
        return ApiRequests.execute("identify") {
            return@execute identifyRequest(layerIdsList, x, y, tolerance, scale)
        }
    }

    /**
     * Both arguments are Strings forwarded to newFeatureRequest in the order received, so the
     * compiler will not catch a call site that swaps the collection and type values.
     */
    @Throws(Exception::class)
    public suspend fun newFeature(geoJsonStub_CollectionId: String, nativeJson_FocusTypeId: String): model.Feature {
        return ApiRequests.execute("newFeature_PBFeature") {
            return@execute newFeatureRequest(geoJsonStub_CollectionId, nativeJson_FocusTypeId)
        }
    }

    @Throws(Exception::class)
    public suspend fun resolveCreateFeatureFromIdentifyDefaults(
        buttonDefaultsFromIdentify: IdentifyDefaults
    ): no.callelor.common.IdentifyDefaultsResult {
        return ApiRequests.execute("resolveCreateFeatureFromIdentifyDefaults") {
            return@execute resolveDefaultsRequest(buttonDefaultsFromIdentify)
        }
    }

    /**
     * The result is typed Any?, so callers must test or cast it before use.
     */
    @Throws(Exception::class)
    public suspend fun savePbSlimFeature(pbSlimFeature: PBSlimFeature, indexStoreServiceId: String): Any? {
        return ApiRequests.execute("savePBSlimFeature_PBSlimFeature") {
            return@execute pbFeatureSendLambda(pbSlimFeature, indexStoreServiceId)
        }
    }

    @Throws(Exception::class)
    public suspend fun deleteFeature(collectionId: String, elID: String) {
        // The delete result is discarded, so callers learn of failure only through the thrown
        // exception.
        ApiRequests.execute("deleteFeature") {
            return@execute deleteMapDataCoroutine(collectionId, elID)
        }
    }

    /**
     * Takes the same viewMapId and orderId pair as loadMapViewModel and isAlreadyPrepared, so all
     * three must be given matching values to refer to the same map and order.
     */
    @Throws(Exception::class)
    public suspend fun prepareOffline(viewMapId: String, orderId: String): EmptyResponse {
        return ApiRequests.execute("prepareOffline") {
            return@execute prepareOfflineRequest(viewMapId, orderId);
        }
    }

    @Throws(Exception::class)
    suspend fun deleteAllCachedMapData(): EmptyResponse {
        // Takes no id, so it clears all cached map data rather than one view map or order.
        return ApiRequests.execute("deleteAllCachedMapData") {
            return@execute deleteAllCachedMapDataCoroutine()
        }
    }

    @Throws(Exception::class)
    public suspend fun getProductionInfo(serviceId: String, featureId: String): ProductionInfoDto {
        return ApiRequests.execute("productionInfoJson") {
            return@execute productionInfoRequest(serviceId, featureId)
        }
    }

    /**
     * The nullable String from alreadyPreparedStatusCoroutine is returned as it comes, so callers
     * must handle null themselves.
     */
    @Throws(Exception::class)
    suspend fun isAlreadyPrepared(viewMapId: String, orderId: String): String? {
        return ApiRequests.execute("alreadyPrepared_PBPrepareOfflineList") {
            return@execute alreadyPreparedStatusCoroutine(viewMapId, orderId)
        }
    }

    @Throws(Exception::class)
    public suspend fun newSmoothingFilter(position_x: String, position_y: String, windowSize: String) {
        // The result is discarded, as in deleteFeature.
        ApiRequests.execute("newSmoothingFilter") {
            // Position and window size arrive as Strings and are passed on without parsing, unlike
            // updateSmoothingFilter, which takes Doubles.
            newSmoothingFilterRequest(position_x, position_y, windowSize);
        }
    }

    @Throws(Exception::class)
    public suspend fun updateSmoothingFilter(
        x0: Double,
        y0: Double,

        x1: Double,
        y1: Double,

        x2: Double,
        y2: Double,

        x3: Double,
        y3: Double,

        x4: Double,
        y4: Double
    ): no.callelor.common.SmoothingFilterResponse {
        // Five x/y points are forwarded in order, point 0 first, interleaved as x0, y0 through x4,
        // y4.
        return ApiRequests.execute("smoothingFilterUpdate") {
            return@execute smoothingFilterUpdateCall(x0, y0, x1, y1, x2, y2, x3, y3, x4, y4)
        }
    }

    @Throws(Exception::class)
    public suspend fun stopSmoothingFilter(): EmptyResponse {
        // Takes no arguments, so it names no particular filter; it returns an EmptyResponse where
        // newSmoothingFilter and setSmoothingLevel return nothing.
        return ApiRequests.execute("smoothingFilterStop") {
            return@execute smoothingFilterStopLambda()
        }
    }

    @Throws(Exception::class)
    public suspend fun setSmoothingLevel(smooth: Int) {
        // The result is discarded, so only a thrown exception reports failure.
        ApiRequests.execute("setSmoothingLevel") {
            return@execute setSmoothingLevelLambda(smooth)
        }
    }

    /**
     * The archive request and the image id are forwarded separately, so the image id is not read
     * from archiveRequest here.
     */
    @Throws(Exception::class)
    public suspend fun getGeoJpgZipArchive(archiveRequest: GeoJpgArchiveRequest, imageId: String): FileResponse {
        return ApiRequests.execute("getGeoJpgZipArchive") {
            return@execute getGeoJpgZipArchiveCoroutine(archiveRequest, imageId)
        }
    }

    @Throws(Exception::class)
    public suspend fun addGeoRefImageToMap(exportServiceOrderResponse: ExportServiceOrderResponse): GeoRefImageResult {
        return ApiRequests.execute("addGeoRefImageToMap") {
            return@execute addGeoRefImageToMapCoroutine(exportServiceOrderResponse)
        }
    }

    @Throws(Exception::class)
    public suspend fun geometryMeasurement(geometryKey: String): no.callelor.feltlogger.viewmodels.GeometryMeasurement {
        return ApiRequests.execute("geometryMeasurement") {
            return@execute geometryMeasurementCoroutine(geometryKey)
        }
    }

    /**
     * Like bufferGeometry, this takes geometry as a JSON string and leaves all parsing to the
     * helper.
     */
    @Throws(Exception::class)
    suspend fun elevationForEsriGeometry(geometryJson: String): ElevationResponse {
        return ApiRequests.execute("elevationForEsriGeometry") {
            return@execute elevationForEsriGeometryCoroutine(geometryJson)
        }
    }

    @Throws(Exception::class)
    public suspend fun bufferGeometry(esriJson: String, distanceMetres: Double): String {
        return ApiRequests.execute("bufferGeometry") {
            // As in loadMapViewModel, the String result comes from the block's last expression
            // rather than an explicit return@execute.
            bufferGeometryCoroutine(esriJson, distanceMetres.toDouble())
        }
    }

    /**
     * Each accessor takes a bridge instance and returns its provider or its log tag, so callers
     * outside the class can read logTag even though it is private.
     */
    companion object {
        fun getProvider(bridge: MapBridge): GoInitializer = bridge.provider
        fun getTag(bridge: MapBridge): String = bridge.logTag
    }
}

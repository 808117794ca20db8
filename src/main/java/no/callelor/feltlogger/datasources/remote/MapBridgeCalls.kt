/*
 * Implements MapBridge's map operations as extension functions. The simple ones build a protobuf
 * request and send it through backend, which takes the client from provider.getDataSource() on
 * each use. The rest build the call class of the same name with this bridge and run it. Requests
 * keyed by order use OrderRequest with two arguments, whose cached flag then defaults to false, so
 * fromCache is false in each of them. JSON replies are decoded with a file-private Json that
 * ignores unknown keys, and the properties at the end rename reply fields for callers.
 */
package no.callelor.feltlogger.datasources.remote

import kotlinx.serialization.json.Json
import no.callelor.common.BufferGeometryResponse
import no.callelor.common.DocumentUpdate
import no.callelor.common.ElevationGraph
import no.callelor.common.EmptyResponse
import no.callelor.common.GeoJpgArchiveRequest
import no.callelor.common.GetGeoJpgZipArchiveResponse
import no.callelor.common.IdentifyDefaults
import no.callelor.common.IdentifyDefaultsResult
import no.callelor.common.IdentifyRequest
import no.callelor.common.NewSmoothingFilterRequest
import no.callelor.common.OrderRequest
import no.callelor.common.PBAgsIdentifyFeature
import no.callelor.common.PBStringValuePair
import no.callelor.common.ResolveCreateFeatureFromIdentifyDefaultsRequest
import no.callelor.common.PBSlimFeature
import no.callelor.common.PBString
import no.callelor.common.value
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import serviceorder.ExportServiceOrderResponse

// The calls behind MapBridge's members: each sends one native method, most through the call class
// of the same name beside this file.

val GoInitializer.remote: BackendClient get() = getDataSource()

/** The zip of geo-referenced images an export gives. */
typealias FileResponse = okio.ByteString

/**
 * This is a getter, so every access asks the provider again instead of holding one client.
 */
private val MapBridge.backend: BackendClient get() = provider.getDataSource()

internal suspend fun MapBridge.mapViewModelRequest(orgNum: String, orderId: String): ElevationGraph =
    backend.runRequest("MapViewModel_PBMapViewModel", OrderRequest(orgNum, orderId), OrderRequest.ADAPTER, ElevationGraph.ADAPTER)

/** Starts an identify at [x], [y] (spatial reference [wkid]) over a map [mapWidthMeters] wide; the answer's session id. */
internal suspend fun MapBridge.identifyRequest(layerIds: List<String>, x: Double, y: Double, mapWidthMeters: Double, wkid: Long): String =
    backend.runRequest(
        "Identify",
        IdentifyRequest(x = x, y = y, mapWidthMeters = mapWidthMeters, wkid = wkid.toInt(), layerNames = layerIds),
        IdentifyRequest.ADAPTER,
        PBString.ADAPTER,
    ).value

internal suspend fun MapBridge.newFeatureRequest(collectionId: String, templateName: String): model.Feature =
    backend.createFeature(collectionId, templateName)

/** The attribute values a feature created from the identified [request] feature starts with. */
internal suspend fun MapBridge.resolveDefaultsRequest(request: IdentifyDefaults): IdentifyDefaultsResult {
    // newFeature may be null. Every field below then falls back: no attributes, ByteString.EMPTY
    // as geometry and an empty collection name.
    val feature = request.newFeature
    // The identified feature's properties become name/value pairs. Its collection name serves both
    // as the feature's Collection and as layerName. request.config and request.properties pass
    // through as operation and baseDefaults.
    return backend.runRequest(
        "ResolveCreateFeatureFromIdentifyDefaults",
        ResolveCreateFeatureFromIdentifyDefaultsRequest(
            operation = request.config,
            identifyFeature = PBAgsIdentifyFeature(
                Attributes = feature?.properties.orEmpty().map { PBStringValuePair(it.key, it.value_) },
                Geom = feature?.geometry ?: okio.ByteString.EMPTY,
                Collection = feature?.collectionName.orEmpty(),
            ),
            baseDefaults = request.properties,
            layerName = feature?.collectionName.orEmpty(),
        ),
        ResolveCreateFeatureFromIdentifyDefaultsRequest.ADAPTER,
        IdentifyDefaultsResult.ADAPTER,
    )
}

/**
 * Builds a PbFeatureSendLambda for this one feature and invokes it at once.
 */
internal suspend fun MapBridge.pbFeatureSendLambda(feature: PBSlimFeature, collection: String) = PbFeatureSendLambda(this, feature, collection)()

/**
 * Unlike the Lambda and Call classes, the Coroutine classes in this file are started with run()
 * rather than invoked.
 */
internal suspend fun MapBridge.deleteMapDataCoroutine(collectionId: String, globalId: String) = DeleteMapDataCoroutine(this, collectionId, globalId).run()

/** Starts preparing the order's map for offline use; the progress comes as events. */
internal suspend fun MapBridge.prepareOfflineRequest(viewMapId: String, orderId: String): EmptyResponse =
    backend.runRequest("PrepareOffline", OrderRequest(viewMapId, orderId), OrderRequest.ADAPTER, EmptyResponse.ADAPTER)

internal suspend fun MapBridge.deleteAllCachedMapDataCoroutine(): EmptyResponse {
    // The coroutine's own result is thrown away. Callers always get a new, empty EmptyResponse
    // once it finishes without throwing.
    DeleteAllCachedMapDataCoroutine(this).run()
    return EmptyResponse()
}

/**
 * The production info comes back as a JSON string in a PBString. Parsing uses the file's Json, so
 * extra keys are skipped, while a malformed or incomplete reply still throws.
 */
internal suspend fun MapBridge.productionInfoRequest(orgNum: String, orderId: String): ProductionInfoDto =
    json.decodeFromString(
        ProductionInfoDto.serializer(),
        backend.runRequest("ProductionInfoJson", OrderRequest(orgNum, orderId), OrderRequest.ADAPTER, PBString.ADAPTER).value,
    )

/** The prepared map of the order, when its map is prepared offline. */
internal suspend fun MapBridge.alreadyPreparedStatusCoroutine(orgNum: String, orderId: String): String? =
    AlreadyPreparedStatusCoroutine(this, orgNum, orderId).run()?.viewMapId

internal suspend fun MapBridge.newSmoothingFilterRequest(orgNum: String, orderId: String, role: String): EmptyResponse =
    backend.runRequest("NewSmoothingFilter", NewSmoothingFilterRequest(orgNum, orderId, role), NewSmoothingFilterRequest.ADAPTER, EmptyResponse.ADAPTER)

/**
 * All ten readings are Doubles passed by position, so swapping two of them still compiles. The
 * order must match SmoothingFilterUpdateCall's constructor.
 */
internal suspend fun MapBridge.smoothingFilterUpdateCall(
    epochSeconds: Double, lat: Double, lng: Double, altitude: Double, speed: Double,
    speedAccuracy: Double, direction: Double, directionAccuracy: Double, horizontalAccuracy: Double, verticalAccuracy: Double,
) = SmoothingFilterUpdateCall(this, epochSeconds, lat, lng, altitude, speed, speedAccuracy, direction, directionAccuracy, horizontalAccuracy, verticalAccuracy)()

internal suspend fun MapBridge.smoothingFilterStopLambda() = SmoothingFilterStopLambda(this)()

internal suspend fun MapBridge.setSmoothingLevelLambda(level: Int) = SetSmoothingLevelLambda(this, level)()

internal suspend fun MapBridge.getGeoJpgZipArchiveCoroutine(request: GeoJpgArchiveRequest, fileName: String) =
    GetGeoJpgZipArchiveCoroutine(this, request, fileName).run()

internal suspend fun MapBridge.addGeoRefImageToMapCoroutine(geoZip: ExportServiceOrderResponse) = AddGeoRefImageToMapCoroutine(this, geoZip).run()

internal suspend fun MapBridge.geometryMeasurementCoroutine(geometryJson: String) = GeometryMeasurementCoroutine(this, geometryJson).run()

internal suspend fun MapBridge.elevationForEsriGeometryCoroutine(geometryJson: String) = ElevationForEsriGeometryCoroutine(this, geometryJson).run()

internal suspend fun MapBridge.bufferGeometryCoroutine(esriJson: String, distanceMetres: Double) = BufferGeometryCoroutine(this, esriJson, distanceMetres).run()

/**
 * archive, id and geometryJson are read-only aliases for geoJpgZip, orderId and agsJson, and they
 * add no conversion.
 */
val GetGeoJpgZipArchiveResponse.archive: okio.ByteString get() = geoJpgZip
val DocumentUpdate.id: String get() = orderId
val BufferGeometryResponse.geometryJson: String get() = agsJson

/**
 * Used by productionInfoRequest. ignoreUnknownKeys lets replies with fields that ProductionInfoDto
 * does not declare still decode.
 */
private val json = Json { ignoreUnknownKeys = true }

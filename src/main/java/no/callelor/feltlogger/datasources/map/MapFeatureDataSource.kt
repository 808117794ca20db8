/*
 * Gives the map layer one entry point to map data, feature editing and exports, and passes most
 * calls to the MapBridge store. Map features for an org and job order go through mapSearch, whose
 * loader calls store.loadMapGeomEx. resolveMapSearch, getFeatureResult and loadMapFeatures all
 * read through it. New or edited features go through formBuilder before store.savePbSlimFeature
 * writes them. Exports go to a file taken from fileStore.
 */
package no.callelor.feltlogger.datasources.map

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.ByteString as f_2
import no.callelor.common.ConfigCreateFeatureFromIdentify
import no.callelor.common.ElevationGraph
import no.callelor.common.FeatureAttribute
import no.callelor.common.IdentifiedFeature
import no.callelor.common.IdentifyDefaultsRequest
import no.callelor.common.Logger
import no.callelor.common.MapExportRequest
import no.callelor.common.SlimFeature
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.feature.formengine.FormEngineConfig
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.go.dtos.GeoPoint
import no.callelor.feltlogger.datasources.go.dtos.GoRecord
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.MapLayerData
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feltlogger.datasources.go.dtos.TrackPosition
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import okio.ByteString.Companion.encodeUtf8

class MapFeatureDataSource(
    private val store: MapBridge,
    private val remoteSource: GoDataSource,
    private val formBuilder: FormEngineConfig,
    private val fileStore: AppInfo,
    runner: CoroutineRunner
) {
    private val TAG: String = "MapFeatureDataSource"
    internal val repository get() = store
    internal val tag get() = TAG
    /**
     * The loader lambda runs on the runner's scope, with the same org number and job order id that
     * getOrLoad was called with.
     */
    private val mapSearch = ElevationCache(runner.scope()) { OrgNum, JobOrderId ->
        store.loadMapGeomEx(OrgNum, JobOrderId)
    }

    /** The job's map is read anew on the next call, as after the core reports a change to its layers. */
    suspend fun forgetMap() = mapSearch.forget()


    suspend fun loadMapFeatures(
        OrgNum: String,
        JobOrderId: String
    ): ElevationGraph = mapSearch.getOrLoad(OrgNum, JobOrderId)


    suspend fun resolveMapSearch(
        OrgNum: String,
        JobOrderId: String,
        role: GoRecord
    ): MapLayerData {
        // Whether the remote source offers any map searches. A failed fetch is logged and counts
        // as none, so the map still resolves.
        val v = try {
            remoteSource.fetchMapSearches().items.isNotEmpty()
        } catch (e: Exception) {
            Logger.d(TAG, "Failed to check map search", e)
            false
        }
        val mapFeatures = loadMapFeatures(OrgNum, JobOrderId)

        // Harvester work orders use the first tracking template, every other role the second
        val trackTemplate = if (role is HarvesterWorkOrder) {
            mapFeatures.trackingTemplates.getOrNull(0)
        } else {
            mapFeatures.trackingTemplates.getOrNull(1)
        }

        // A tracking layer without a matching template is only logged. movingTile then stays null.
        if (mapFeatures.gpsTrackingLayer.isNotBlank() && trackTemplate == null) {
            Logger.d(TAG, "Missing GPS tracking template for role=$role orgNum=$OrgNum")
        }
        var tile = GeoPoint(OrgNum, JobOrderId, role)

        // Both conditions must hold. For example, a non-harvester role with a single template gets
        // getOrNull(1) == null, so no TrackPosition is built.
        val movingTile = if (trackTemplate != null && mapFeatures.gpsTrackingLayer.isNotBlank()) {
            TrackPosition(
                OrgNum,
                JobOrderId,
                role,
                mapFeatures.gpsTrackingLayer,
                trackTemplate.name
            )
        } else {
            null
        }

        // The fourth argument reports whether map searches were found.
        return MapLayerData(mapFeatures, tile, movingTile, v)
    }

    suspend fun updateFeatureGeometry(
        CollectionName: String,
        OrderId: String,
        feature: SlimFeature
    ) {
        // The feature is prepared with the order id first, then saved into the given collection.
        val deleteFeatures = formBuilder.prepareFeature(feature, OrderId)
        store.savePbSlimFeature(deleteFeatures, CollectionName)
    }

    suspend fun saveGeometry(
        OrderId: String,
        CollectionName: String,
        TemplateName: String,
        _geometry: String,
        attributes: Map<String, String> = emptyMap(),
        title: String? = null,
    ) {
        Logger.info(
            TAG,
            "Save geometry: OrderId: $OrderId, CollectionName: $CollectionName, TemplateName: $TemplateName,"
        )
        // A blank feature comes from the store for the template. formBuilder fills in the
        // geometry, order id, attributes and optional title, and then the result is saved to the
        // same collection.
        val prevFeatures = store.newFeature(CollectionName, TemplateName)
        val saveFeatures = formBuilder.buildFeature(prevFeatures, _geometry, OrderId, attributes, title)

        store.savePbSlimFeature(saveFeatures, CollectionName)
    }

    /**
     * Emits at most one value, and completes empty when the store has no production info for the
     * coordinates.
     */
    fun loadProductionInfo(
        latitude: String,
        longitude: String
    ): Flow<ProductionInfoDto> = flow {
        val currentProductionInfo = store.loadProductionInfo(latitude, longitude)
        if (currentProductionInfo != null) {
            emit(currentProductionInfo)
        }
    }

    suspend fun storeFeatureEdit(
        OrderId: String,
        CollectionName: String
    ) {
        // Removes the feature with this order id from the collection.
        store.deleteFeature(CollectionName, OrderId)
    }

    suspend fun queryGeometry(
        pixelBufferSize: Double,
        strCurrentPosZ: Double,
        tolerance: Long,
        TemplateName: List<String>?,
        tuple: Double
    ) = store.identify(pixelBufferSize, strCurrentPosZ, tolerance, TemplateName, tuple)

    suspend fun exportFile(
        _order: MapExportRequest,
        jobOrderId: String
    ): File {
        // The archive is appended to whatever the export file already holds, so an existing file
        // for this job order grows rather than being replaced.
        var bytes: ByteArray = store.getGeoJpgZipArchive(_order, jobOrderId).toByteArray()
        var file = fileStore.getExportFile(jobOrderId)
        file.appendBytes(bytes)
        return file
    }

    suspend fun readPayload(
        data: f_2
    ) {
        store.addGeoRefImageToMap(data)
    }

    suspend fun getFeatureResult(
        AgValue: String,
        dbValue: String
    ): CreateFeatureFromIdentifyConfig {
        val mapFeatures = loadMapFeatures(AgValue, dbValue)
        return CreateFeatureFromIdentifyConfig(
            mapFeatures.createFeatureOps,
            mapFeatures.newFeatureDefaults
        )
    }

    suspend fun createFeatureFromIdentify(
        config: ConfigCreateFeatureFromIdentify,
        event: IdentityItemEvent,
        values: Map<String, String>
    ): Map<String, String> {


        // Null attributes become an empty property list. Geometry that maps to null JSON becomes
        // an empty ByteString.
        val feature = IdentifiedFeature(
            collectionName = event.collectionName,
            properties = event.attributes?.map { (key, value) -> FeatureAttribute(key, value) }
                ?: emptyList(),
            geometry = GeometryCommonMapper().toJson(event.geometry)?.encodeUtf8()
                ?: f_2.EMPTY,
        )
        // The identified feature, the chosen operation and the caller's values go to the store in
        // one request.
        val showDraftForm = IdentifyDefaultsRequest(
            config = config,
            newFeature = feature,
            properties = values,
        )
        val response = store.resolveCreateFeatureFromIdentifyDefaults(showDraftForm)

        // Only the defaults map from the store's response is returned.
        return response.defaults
    }

    /**
     * The arguments are passed on unchanged to store.addPoint.
     */
    suspend fun addPoint(CollectionName: String, TemplateName: Double) = store.addPoint(
        CollectionName,
        TemplateName
    )
}

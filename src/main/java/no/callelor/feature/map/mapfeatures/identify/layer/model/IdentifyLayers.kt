package no.callelor.feature.map.mapfeatures.identify.layer.model

import no.callelor.common.model.ModelResult
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.MapGeometryType

/** A point of an identify, as shown to the user. */
data class Coordinates(val x: Double, val y: Double)

/** A feature the user can create from an identified one ([kartverketId]: the identified feature's id). */
data class MapFeatureItem(
    val itemId: String,
    val englishName: String,
    val attributes: Map<String, String>,
    val kartverketId: String,
    val isLimitedToPolygon: Boolean,
    val isDisabled: Boolean,
    val geometryType: MapGeometryType,
)

/** One identified feature with the features that can be created from it. */
sealed class MapFeatureLayer {
    abstract val event: IdentityItemEvent
    abstract val items: List<MapFeatureItem>
}

data class StandardMapFeatureLayer(
    override val event: IdentityItemEvent,
    val objectId: String?,
    override val items: List<MapFeatureItem> = emptyList(),
) : MapFeatureLayer()

/** An identified feature of the job's own layer, with its measurement and its layer's details. */
data class DetailedMapFeatureLayer(
    override val event: IdentityItemEvent,
    val objectId: String?,
    val measurement: String?,
    val continuation: MapFeatureLayerRequestContinuation,
    val autoCompletePolygon: Boolean,
    override val items: List<MapFeatureItem> = emptyList(),
) : MapFeatureLayer()

/** What the job's layer answered when asked for its details: [layerId] and its fields. */
data class MapFeatureLayerRequestContinuation(val layerId: String, val fields: Map<String, String>)

/** Turns an identified feature into its layer entry: detailed when the job's layer answered for it. */
class MapFeatureLayerMapper {
    fun createLayer(
        event: IdentityItemEvent,
        objectIdKey: String,
        featureLayer: ModelResult<MapFeatureLayerRequestContinuation>,
        autoCompletePolygon: Boolean,
        measurement: String?,
    ): MapFeatureLayer {
        val objectId = event.attributes?.firstOrNull { it.first == objectIdKey }?.second
        val continuation = featureLayer.getOrNull()?.takeIf { it.layerId == event.layerId }
        return if (continuation != null) {
            DetailedMapFeatureLayer(event, objectId, measurement, continuation, autoCompletePolygon)
        } else {
            StandardMapFeatureLayer(event, objectId)
        }
    }
}

package no.callelor.feature.map.mapfeatures.identify.ui.actions

import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapGeometryType

/** What the user does with an identified feature. */
sealed class MapFeatureItem

/** Deletes feature [featureId] of layer [ownerId]. */
data class MapFeatureRemove(val ownerId: String, val featureId: String) : MapFeatureItem()

data object MapFeatureNoop : MapFeatureItem()

data object MapFeatureAttach : MapFeatureItem()

/** Selects [feature] on the map. */
data class MapFeatureSelect(val feature: Any) : MapFeatureItem()

/** Edits the geometry of feature [id] of layer [name]; [extra]: the edit is reviewed only. */
data class MapFeatureGeometry(
    val id: String,
    val name: String,
    val label: String,
    val coords: String,
    val extra: Boolean,
    private val model: GeometryModel,
) : MapFeatureItem() {
    fun getModel(): GeometryModel = model
}

data class MapFeatureShare(val lat: Double, val longitude: Double) : MapFeatureItem()

data class MapFeatureMove(val from: Any, val to: Any) : MapFeatureItem()

data object MapFeatureClear : MapFeatureItem()

/** The hits the user has picked. */
data class MapFeatureSelection(val ids: List<String>) : MapFeatureItem()

/**
 * Creates a feature of layer [name] from an identified one: from its [geometry] (Esri JSON), or a
 * buffer of [bufferDistance] metres around it when [useBuffer], with [attributes] copied.
 */
data class MapFeatureIdentify(
    val geometry: String?,
    val useBuffer: Boolean,
    val bufferDistance: Double,
    val geometryType: MapGeometryType,
    val name: String,
    val attributes: Map<String, String>,
) : MapFeatureItem()

data object MapFeatureIgnore : MapFeatureItem()

package no.callelor.common.model.map

import kotlinx.serialization.Serializable

/**
 * A command for the map view: graphics to draw, a viewpoint to show, a step of the current tool.
 */
abstract class ArcGISEvents {

    /** Stops following the device location. */
    object StopTracking : ArcGISEvents()

    /** What an identify found, one event per feature. */
    class IdentifyResult(val items: List<IdentityItemEvent>) : ArcGISEvents() {

        @Serializable
        data class IdentityItemEvent(
            val sessionId: String,
            val layerId: String,
            val mapUrl: String,
            val label: String,
            val editConfig: EditConfig,
            val serviceStatus: Int,
            val sourceLabel: String?,
            val description: String?,
            val clickedGeometry: GeometryModel,
            val geometryType: String?,
            val layerName: String,
            val keyValueRows: List<Pair<String, String>>?,
            val objectId: String?,
            val imageUrl: String,
            val overviewMapButtons: List<OverviewMapButton> = emptyList(),
            /** The feature's geometry as Esri JSON, when an elevation profile can be asked for it. */
            val geometryId: String? = null,
            /** The proxy layer that draws this feature's kind of geometry; blank for none. */
            val proxyLayerId: String = "",
        ) {
            val attributes: List<Pair<String, String>>? get() = keyValueRows
            val geometry: GeometryModel get() = clickedGeometry
            val html: String? get() = description
            val collectionId: String get() = layerId
            val collectionName: String get() = layerName
            val featureId: String get() = label
            val uniqueId: String? get() = objectId

            @Serializable
            data class EditConfig(
                val label: String,
                val mapUrl: String,
                val canEditAttributes: Boolean,
                val canEditGeometry: Boolean,
                val isTracked: Boolean,
                val canDelete: Boolean = false,
                val layerName: String = "",
                /** The global id of the feature the form edits; blank when it has no form. */
                val actionId: String = "",
                /** Open the feature's form in edit mode at once. */
                val formSettings: Boolean = false,
            ) {
                val layerId: String get() = layerName
                val canEdit: Boolean get() = canEditAttributes
                val canMove: Boolean get() = canEditGeometry
            }

            @Serializable
            data class OverviewMapButton(
                val label: String,
                val mapMode: MapMode,
                val url: String,
                val scale: Double,
                val geometryPathBbox: String,
            ) {
                val mode: MapMode get() = mapMode
            }

            companion object {
                fun emptyEditConfig(): EditConfig = IdentityItemEventCompanion.createDefaultEditConfig()
            }
        }
    }
}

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
            val serviceStatus: String,
            val sourceLabel: String?,
            val description: String?,
            val clickedGeometry: GeometryModel,
            val geometryType: String?,
            val layerName: String,
            val keyValueRows: List<Pair<String, String>>?,
            val objectId: String?,
            val imageUrl: String,
            val overviewMapButtons: List<OverviewMapButton> = emptyList(),
        ) {
            val attributes: List<Pair<String, String>>? get() = keyValueRows
            val geometry: GeometryModel get() = clickedGeometry

            @Serializable
            data class EditConfig(
                val label: String,
                val mapUrl: String,
                val canEditAttributes: Boolean,
                val canEditGeometry: Boolean,
                val isTracked: Boolean,
                val canDelete: Boolean = false,
                val layerName: String = "",
            )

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

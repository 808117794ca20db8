package no.callelor.common

/**
 * One layer's answer to an identify. [serviceStatus] 0 means the last layer has answered;
 * [error] is blank unless the layer failed. A feature layer answers with [features], a layer
 * without features (a WMS or image layer) with [adhoc].
 */
data class IdentifyLayerResult(
    val layerId: String,
    val serviceStatus: Int,
    val error: String = "",
    val features: IdentifyFeatures? = null,
    val adhoc: IdentifyAdhoc? = null,
)

data class IdentifyFeatures(val items: List<IdentifyFeature>)

/** What a layer without features tells about the point: its map and an HTML description. */
data class IdentifyAdhoc(val mapUrl: String, val description: String)

/** One identified feature. */
data class IdentifyFeature(
    val title: String,
    val label: String,
    val mapUrl: String,
    val editMapUrl: String,
    val layerName: String,
    val geometry: IdentifyGeometry,
    val attributes: List<IdentifyAttribute> = emptyList(),
    val editPermissions: IdentifyEditPermissions? = null,
    val overviewMapButtons: List<IdentifyOverviewMapButton> = emptyList(),
)

/** A feature's geometry as Esri JSON, with its geometry type. */
data class IdentifyGeometry(val type: String, val json: String)

data class IdentifyAttribute(val key: String, val value: String)

data class IdentifyEditPermissions(
    val attributesEditable: Boolean,
    val geometryEditable: Boolean,
    val tracked: Boolean,
    val layerName: String,
)

data class IdentifyOverviewMapButton(
    val label: String,
    val mode: OverviewMapButtonMode,
    val url: String,
    val scale: Double,
    val geometryPathBbox: String,
)

typealias OverviewMapButtonMode = OverviewMapButtonType

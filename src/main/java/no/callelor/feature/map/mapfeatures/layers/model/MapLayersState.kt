package no.callelor.feature.map.mapfeatures.layers.model

import no.callelor.feature.map.mapfeatures.layers.Layer

/** A base map the user can pick; [id] is its place in the organisation's list of base maps. */
data class BaseLayer(val id: String, val name: String)

/** What the layers screen shows: the base maps with the one chosen, the job's layers with their opacity, show all. */
data class MapLayersState(
    val baseLayers: List<BaseLayer> = emptyList(),
    val selectedBaseLayer: Int = 0,
    val layers: List<Layer> = emptyList(),
    val showAllLayers: Boolean = false,
)

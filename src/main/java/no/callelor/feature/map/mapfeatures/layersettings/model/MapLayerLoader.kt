package no.callelor.feature.map.mapfeatures.layersettings.model

import no.callelor.common.ConfigMapLayer
import no.callelor.common.ElevationGraph
import no.callelor.feature.map.mapfeatures.layers.Layer
import no.callelor.feature.map.mapfeatures.layers.model.BaseLayer
import no.callelor.feature.map.mapfeatures.layers.model.MapLayersState
import no.callelor.feature.map.model.MapFeatureSet

/** Builds the layers screen's state from a job's map view model and the stored layer settings. */
class MapLayerLoader(private val baseMaps: List<ConfigMapLayer> = emptyList()) {
    /** The job's layers with their stored opacity (full when none is stored); [withBaseLayers] adds the base maps. */
    fun loadLayers(graph: ElevationGraph, featureSet: MapFeatureSet, withBaseLayers: Boolean): MapLayersState {
        val opacities = featureSet.operationLlayerSettings.associate { it.id to it.value.toFloat() }
        return load().copy(
            baseLayers = if (withBaseLayers) load().baseLayers else emptyList(),
            selectedBaseLayer = featureSet.baseLayerIndex,
            layers = graph.layers.map { Layer(it.id, it.title.ifBlank { it.id }, opacities[it.id] ?: 1f, 0f, null) },
            showAllLayers = featureSet.showAllLayers,
        )
    }

    /** The base maps alone. */
    fun load(): MapLayersState =
        MapLayersState(baseLayers = baseMaps.mapIndexed { index, layer -> BaseLayer(index.toString(), layer.alias.ifBlank { layer.name }) })
}

/*
 * Removes hidden entries from a MapGraph, based on the layer's kind and map mode. When no
 * filtering applies, the input graph is returned as it is. Otherwise the result is a copy whose
 * five item lists are filtered.
 */
package no.callelor.feltlogger.features.identify2

import no.callelor.common.GraphItem
import no.callelor.common.MapGraph
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapMode
import no.callelor.common.model.map.OperationLayer

object MapFilters {

    // Hidden items are dropped for operation layers with a mode other than Export.
    fun filterHiddenItems(layer: MapLayer, graph: MapGraph): MapGraph {
        val isOperation = layer is OperationLayer
        // A layer that is not an OperationLayer, or whose mapMode is null, returns the graph
        // untouched here.
        val mapMode = (layer as? OperationLayer)?.mapMode ?: return graph

        if (!isOperation || mapMode == MapMode.Export) return graph

        val layers = graph.layers.filter { !it.isHidden }
        val overlays = graph.overlays.filter { !it.isHidden }
        val tracks = graph.tracks.filter { !it.isHidden }
        val labels = graph.labels.filter { !it.isHidden }
        val markers = graph.markers.filter { !it.isHidden }

        // Fields of the graph not named here carry over unchanged through copy.
        return graph.copy(
            layers = layers,
            overlays = overlays,
            tracks = tracks,
            labels = labels,
            markers = markers
        )
    }
}

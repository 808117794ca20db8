package no.callelor.arcgis.jvm

import javax.swing.JComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapState

object ArcGISPanelFactory {
    /**
     * The map panel: shows [positionState], follows [arcGISEvents] in [scope], reports to
     * [onEvent] and tells [onLoaded] once the map has loaded.
     */
    fun create(
        scope: CoroutineScope,
        positionState: MapState,
        arcGISEvents: Flow<ArcGISEvents>,
        onEvent: (MapEvent) -> Unit,
        osmInvertedState: Boolean,
        layerUrlState: Any?,
        onLoaded: (Boolean) -> Unit,
    ): JComponent = ArcGISMapView(scope, arcGISEvents, onEvent, osmInvertedState, layerUrlState, onLoaded).apply {
        setBaseMap(positionState.baseMap.id, positionState.baseMap.opacity)
        setLayers(positionState.layers)
        setOverlays(positionState.overlays)
        setMarkers(positionState.markers)
    }
}

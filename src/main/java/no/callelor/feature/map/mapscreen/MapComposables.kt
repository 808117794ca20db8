/*
 * Hosts a Swing ArcGIS panel inside Compose and pushes MapState changes into its map view. The
 * panel is created once, wrapped in StableMapData and reached through that wrapper. The factory's
 * load callback and a non-empty layout size decide which effects are composed. Once the view is
 * loaded, each LaunchedEffect is keyed on one slice of state and calls the matching setter. Layers
 * also wait for a size. On disposal, the view's dispose is called with onEvent.
 */
package no.callelor.feature.map.mapscreen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import currentMapTheme
import kotlinx.coroutines.flow.Flow
import no.callelor.arcgis.jvm.ArcGISPanelFactory
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.EditMapMode
import no.callelor.common.model.map.MapColors
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapState

@Composable
fun ArcGISMap(
    modifier: Modifier,
    positionState: MapState,
    arcGISEvents: Flow<ArcGISEvents>,
    osmInvertedState: Boolean,
    layerUrlState: Any? = null,
    trafficLayerVisible: Boolean,
    onEvent: (MapEvent) -> Unit,
) {
    // Reported by the map panel once the map has loaded
    val isMapLoaded = remember { mutableStateOf(false) }
    // Becomes true once the panel has been laid out with a non-empty size
    val hasSize = remember { mutableStateOf(false) }
    // Set from the box below and passed to the view through setWide.
    val isWide = remember { mutableStateOf(false) }

    BoxWithConstraints(modifier) {
        val wide = maxWidth > maxHeight
        // The string key restarts the effect only when the orientation flips; for example, 800 by
        // 600 gives the key "is_wide=true".
        LaunchedEffect("is_wide=$wide") {
            isWide.value = wide
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // Rebuilt on every recomposition from the theme; setColors runs again whenever the key
    // compares unequal to the previous one.
    val colors = MapColors(
        MaterialTheme.colorScheme.surface.toArgb(),
        MaterialTheme.colorScheme.onSurface.toArgb(),
        MaterialTheme.colorScheme.outlineVariant.toArgb(),
        MaterialTheme.colorScheme.background.toArgb(),
        currentMapTheme(),
    )

    // remember has no keys, so the factory runs once and receives only the first values of
    // positionState, the flow, osmInvertedState, layerUrlState and onEvent.
    val mapData = remember {
        mutableStateOf(
            StableMapData(
                arcGISPanel = ArcGISPanelFactory.create(
                    scope = coroutineScope,
                    positionState = positionState,
                    arcGISEvents = arcGISEvents,
                    onEvent = onEvent,
                    osmInvertedState = osmInvertedState,
                    layerUrlState = layerUrlState
                ) { loaded ->
                    isMapLoaded.value = loaded
                }
            )
        )
    }

    // Reads the view's current load state whenever the wrapper changes, in addition to the factory
    // callback.
    LaunchedEffect(mapData.value) {
        isMapLoaded.value = mapData.value.mapView.isLoaded()
    }

    SwingMapHost(
        modifier = modifier.onSizeChanged { size ->
            if (!hasSize.value && size.width > 0 && size.height > 0) {
                hasSize.value = true
            }
        },
        data = mapData.value
    )

    val data = mapData.value
    // Keyed only on the base map's id and opacity; while the map is not loaded, the body does
    // nothing.
    LaunchedEffect(positionState.baseMap.id, positionState.baseMap.opacity) {
        if (isMapLoaded.value) {
            data.mapView.setBaseMap(positionState.baseMap.id, positionState.baseMap.opacity)
        }
    }

    // The layers effect enters composition once the map is both loaded and sized, then runs again
    // on each change to the layers.
    if (isMapLoaded.value && hasSize.value) {
        LaunchedEffect(positionState.layers) {
            data.mapView.setLayers(positionState.layers)
        }
    }

    if (isMapLoaded.value) {
        LaunchedEffect(positionState.overlays) {
            data.mapView.setOverlays(positionState.overlays)
        }
        // The Boolean key reruns setEditMode only when the mode moves into or out of EditMapMode,
        // not between two edit modes.
        LaunchedEffect(positionState.mode is EditMapMode) {
            data.mapView.setEditMode(positionState.mode, onEvent)
        }
        LaunchedEffect(positionState.mode, positionState.scale) {
            data.mapView.setMode(positionState.mode, positionState.scale, onEvent)
        }
        LaunchedEffect(colors) {
            data.mapView.setColors(colors)
        }
        LaunchedEffect(isWide.value) {
            mapData.value.mapView.setWide(isWide.value)
        }
        LaunchedEffect(trafficLayerVisible) {
            mapData.value.mapView.setTrafficLayerVisible(trafficLayerVisible)
        }
        LaunchedEffect(positionState.markers) {
            mapData.value.mapView.setMarkers(positionState.markers)
        }
        // A new map view opens on the job's extent too, not only a view that saw it change.
        LaunchedEffect(positionState.extent) {
            // A null extent leaves the view as it is.
            positionState.extent?.let { data.mapView.setExtent(it) }
        }
    }

    // The constant key registers this effect once, so dispose runs only when ArcGISMap leaves
    // composition.
    DisposableEffect("arcgis_map_dispose") {
        onDispose {
            mapData.value.mapView.dispose(onEvent)
        }
    }
}

@Composable
private fun SwingMapHost(
    modifier: Modifier,
    data: StableMapData,
) {
    // SwingPanel calls the factory when it creates its component, and the factory returns the
    // already remembered panel.
    SwingPanel(
        factory = { data.arcGISPanel },
        modifier = modifier
    )
}

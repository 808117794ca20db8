/*
 * Renders the map sheet: it collects both view-model flows as state, keeps the measurement only if
 * it matches the current layer's label, turns it into a layer and draws that inside the feature
 * screen. Dismissing the sheet asks the view model to refresh.
 */
package no.callelor.feltlogger.features.mapstate.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import generated.Res
import generated.sheet_title
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapItemLabel
import no.callelor.feature.map.mapfeatures.compose.layer.MapFeatureLayerContent
import no.callelor.feltlogger.features.mapevents.data.mapping.toMeasureTool
import no.callelor.feltlogger.features.map.events.ui.components.MapFeatureScreen
import no.callelor.feltlogger.features.mapstate.MapViewModel
import no.callelor.ui.compose.components.sheet.map.MapSheet
import no.callelor.design.ui.components.util.collectState
import org.jetbrains.compose.resources.stringResource

@Composable
fun MapScreen(
    mapViewModel: MapViewModel,
    mapFeature: MapFeature
) {
    // Reading both values here recomposes the screen on every emission, so the matching check
    // below is re-run each time either flow changes.
    val mapFlow = mapViewModel.mapFlow.collectState().value
    val trackableFeature = mapViewModel.featureFlow.collectState().value
    val title = stringResource(Res.string.sheet_title)

    // Wrapped as a local function so it can be passed to onDismiss as a function reference.
    fun refreshMap() {
        mapViewModel.refresh()
    }

    MapSheet(
        title = title,
        onDismiss = ::refreshMap,
        content = {
            // Keep the measurement only when it belongs to the currently selected item.
            val measure = trackableFeature?.takeIf {
                val geometry: String? = it.geometryJSON
                val label = mapFlow?.info as? MapItemLabel
                // Plain string equality: geometry "A" against label "A" keeps the measurement,
                // while "A" against "B" drops it. If mapFlow is null or its info is not a
                // MapItemLabel, the right side is null, so only a measurement whose geometryJSON
                // is also null is kept.
                geometry == label?.name
            }
            val measuredFeatureLayer = measure.toMeasureTool()
            Box(Modifier.fillMaxSize()) {
                MapFeatureScreen(mapFeature) {
                    // measuredFeatureLayer is built from a possibly null measurement, which is
                    // null whenever the match above fails.
                    MapFeatureLayerContent(measuredFeatureLayer)
                }
            }
        }
    )
}

/*
 * Draws the layer settings as one scrolling column from a MapLayersState and reports every change
 * through its callbacks; it never changes the state itself, so each control shows the caller's
 * values until a new state arrives. Base-map radio buttons come first, then the show-all switch,
 * then a titled slider per layer, and last the import button.
 */
package no.callelor.feature.map.mapfeatures.layersettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.components.widgets.buttons.PrimaryButton
import no.callelor.feature.map.mapfeatures.layers.model.BaseLayer
import no.callelor.feature.map.mapfeatures.layers.model.MapLayersState
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * The layer settings: a choice of base map, an opacity slider per layer, show all layers, and
 * the button that imports a geo-referenced image.
 */
@Composable
fun LayerSettingsPanel(
    modifier: Modifier,
    layerSettings: MapLayersState?,
    onOpacityChanged: (String, Float) -> Unit,
    onBaseLayerChanged: (BaseLayer) -> Unit,
    onApplyClicked: () -> Unit,
    setLayerEnabled: (Boolean) -> Unit,
) {
    // A null state falls back to the defaults (no base maps, no layers, switch off), so only the
    // switch and the button appear.
    val state = layerSettings ?: MapLayersState()
    // The scroll comes before the padding, so the padding sits inside the scrolled area and
    // scrolls with the content.
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The selection is matched by position in the list, not by id; a selectedBaseLayer of 0
        // marks the first base map, and a value outside the list marks none.
        state.baseLayers.forEachIndexed { index, base ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The whole BaseLayer is handed back, not its index, and clicking the map already
                // chosen still calls back.
                RadioButton(selected = index == state.selectedBaseLayer, onClick = { onBaseLayerChanged(base) })
                Text(base.name)
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(PageStrings.showAllLayers), Modifier.weight(1f))
            // The switch passes its new value straight to setLayerEnabled.
            Switch(checked = state.showAllLayers, onCheckedChange = setLayerEnabled)
        }
        // Each slider reports under its layer's id, while its title is the layer's alias.
        state.layers.forEach { layer ->
            Text(layer.alias, style = MaterialTheme.typography.titleSmall)
            // With 9 steps the slider has 11 stops and 10 equal gaps; a layer with minOpacity 0.2
            // gets stops 0.08 apart.
            Slider(
                value = layer.opacity,
                onValueChange = { onOpacityChanged(layer.id, it) },
                valueRange = layer.minOpacity..1f,
                // In tenths, so a click near an end gives that end (none at the left, which "show all layers" draws).
                steps = 9,
            )
        }
        // This button only calls onApplyClicked.
        PrimaryButton(text = stringResource(PageStrings.addGeoImage), modifier = Modifier.fillMaxWidth(), onClick = onApplyClicked)
    }
}

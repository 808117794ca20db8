/*
 * Shows map layer settings inside a settings scaffold, built from the view model's features state.
 * The state is read into resource. ResourcePanel receives it, and its content hands resource.data
 * to LayerSettingsPanel. The panel's callbacks lead back into the view model: close releases it,
 * apply reloads it, and the layer toggle sets its show-all flag.
 */
package no.callelor.feltlogger.features.mapsettings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import mapresources.Res
import mapresources.layer_settings_title

import no.callelor.design.compose.ui.components.resource.ResourcePanel
import no.callelor.design.compose.ui.components.scaffold.SettingsScaffold
import no.callelor.design.ui.components.util.collectState
import no.callelor.feature.map.mapfeatures.layersettings.LayerSettingsPanel
import no.callelor.feltlogger.features.maplayers.MapLayerViewModel

import org.jetbrains.compose.resources.stringResource

/**
 * Map layer settings shown in a settings scaffold.
 *
 * @param viewModel [MapLayerViewModel] backing this screen.
 */
@Composable
fun MapSettingsContent(viewModel: MapLayerViewModel) {
    // Reads the current value of the features state. The title, the panel and the layer settings
    // below are all built from this one snapshot.
    val resource = viewModel.features.collectState().value

    SettingsScaffold(
        title = stringResource(Res.string.layer_settings_title),
        onCloseClicked = { onCloseClicked(viewModel) },
    ) {
        ResourcePanel(
            resource = resource,
        ) {
            // Opacity and base-layer changes go straight to the view model as method references.
            // Apply and the toggle go through the private helpers below.
            LayerSettingsPanel(
                modifier = Modifier.fillMaxWidth(),
                layerSettings = resource.data,
                onOpacityChanged = viewModel::opacityChanged,
                onBaseLayerChanged = viewModel::baseLayerChanged,
                onApplyClicked = { onApplyClicked(viewModel) },
                setLayerEnabled = { show -> setLayerEnabled(viewModel, show) },
            )
        }
    }
}

/**
 * Only releases the view model. Nothing here dismisses the screen.
 */
private fun onCloseClicked(viewModel: MapLayerViewModel) {
    viewModel.release()
}

private fun onApplyClicked(viewModel: MapLayerViewModel) {
    viewModel.reload()
}

/**
 * The panel's boolean becomes the single show-all-layers flag, and no layer identifier is passed
 * on.
 */
private fun setLayerEnabled(
    viewModel: MapLayerViewModel,
    value: Boolean,
) {
    viewModel.setShowAllLayers(value)
}

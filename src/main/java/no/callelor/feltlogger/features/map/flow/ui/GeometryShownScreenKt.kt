/*
 * Shows the production map in a titled scaffold and calls the caller's callback on each emission
 * of the view model's updates flow. The back action resets the view model's settings instead of
 * going through a callback.
 */
package no.callelor.feltlogger.features.map.flow.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import no.callelor.feature.map.mapfeatures.display.ui.MapView
import no.callelor.feltlogger.features.map.flow.ProductionMapViewModel
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.shared.compose.ui.state.collectResource

@Composable
fun ShowGeometryScreen(
    viewModel: ProductionMapViewModel,
    onGeometryShown: () -> Unit
) {
    val title = viewModel.mapFeatures.title.collectResource().value.unwrap()
    // rememberUpdatedState lets the long-running effect call the newest callback after
    // recomposition without restarting collection.
    val currentOnGeometryShown by rememberUpdatedState(onGeometryShown)
    // Keyed on the view model, so collection restarts only if a different view model is passed.
    LaunchedEffect(viewModel) {
        viewModel.updates.collect {
            currentOnGeometryShown()
        }
    }
    ScreenScaffold(
        title = title,
        onBackClick = { viewModel.resetSettings() }
    ) {
        MapView(
            mapFeatures = viewModel.mapFeatures
        )
    }
}

/*
 * Shows an icon button with the shared back icon that passes a map action to the caller when
 * clicked, FinishAction when no feature is given.
 */
package no.callelor.feltlogger.features.map.events.ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import no.callelor.feltlogger.features.map.ui.menu.FinishAction
import no.callelor.feltlogger.features.map.ui.menu.MapAction

@Composable
fun selectButton(onSelectFeature: (MapAction) -> Unit, feature: MapAction = FinishAction) {
    IconButton(onClick = { onSelectFeature(feature) }, content = CachedComposables.contentLambda)
}

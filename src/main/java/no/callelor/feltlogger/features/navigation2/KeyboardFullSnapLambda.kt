package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.gestures.AnchoredDraggableState
import no.callelor.feltlogger.datasources.map.state.MapMode

/**
 * Moves the sheet to [MapMode.Full] when the keyboard is open, dragging is enabled
 * and [MapMode.Full] is one of the [allowedValues].
 */
internal suspend fun keyboardFullSnap(
    keyboardOpen: Boolean,
    dragEnabled: Boolean,
    allowedValues: Set<MapMode>,
    state: AnchoredDraggableState<MapMode>
) {
    // All three must hold; when Full is not allowed the sheet stays put.
    if (keyboardOpen && dragEnabled && MapMode.Full in allowedValues) state.snapSheetTo(MapMode.Full)
}

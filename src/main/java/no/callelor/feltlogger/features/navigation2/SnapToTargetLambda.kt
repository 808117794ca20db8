/*
 * Single suspending call that delegates the sheet move to snapSheetTo, passing the given map mode
 * unchanged.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.gestures.AnchoredDraggableState
import no.callelor.feltlogger.datasources.map.state.MapMode

/** Moves the sheet [state] to [target]. */
internal suspend fun snapToTarget(state: AnchoredDraggableState<MapMode>, target: MapMode) {
    state.snapSheetTo(target)
}

package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.State
import no.callelor.feltlogger.datasources.map.state.MapMode

/**
 * Passes every value of [state]'s flow that is in [allowedValues] to [currentOnSettled].
 * Does nothing when [dragEnabled] is false.
 */
internal suspend fun settleDraggable(
    dragEnabled: Boolean,
    state: AnchoredDraggableState<MapMode>,
    allowedValues: Set<MapMode>,
    currentOnSettled: State<(MapMode) -> Unit>
) {
    // Returning early attaches no collector, so no settled values are reported.
    if (!dragEnabled) return
    // collect suspends until the flow completes or this coroutine is cancelled.
    state.stateFlow().collect(AllowedValueCollector(allowedValues, currentOnSettled))
}

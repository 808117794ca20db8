package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import no.callelor.feltlogger.datasources.map.state.MapMode
import kotlin.math.abs

/**
 * A [NestedScrollConnection] that lets the sheet consume vertical drag scrolls and settles the sheet on fling.
 *
 * @param state the state of the sheet.
 * @param scrollThreshold the fling speed at or above which the sheet settles towards the fling direction
 * instead of the closest anchor.
 */
class SheetFlingConnection internal constructor(private val state: AnchoredDraggableState<MapMode>, private val scrollThreshold: Float) : NestedScrollConnection {

    private suspend fun settleAfterFling(availableVelocity: Float) {
        val offset = state.requireOffset()
        // Speed is compared by magnitude, so one threshold covers both directions; below it the
        // nearest anchor wins.
        val targetValue = if (abs(availableVelocity) >= scrollThreshold)
            state.anchors.closestAnchor(offset, availableVelocity > 0f)
        else state.anchors.closestAnchor(offset)
        // With no anchor found, the sheet is left where it is.
        targetValue?.let { state.animateTo(it) }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val availableY = available.y
        // Only upward drags are taken before the child scrolls, so the sheet expands first.
        return if (availableY < 0 && source == NestedScrollSource.Drag) {
            Offset(0f, state.dispatchRawDelta(availableY))
        } else Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val availableY = available.y
        // Drag left over after the child scrolled moves the sheet either way.
        return if (source == NestedScrollSource.Drag)
            Offset(0f, state.dispatchRawDelta(availableY))
        else Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val availableY = available.y
        // An upward fling is consumed whole while the offset is above the smallest anchor.
        return if (availableY < 0 && state.requireOffset() > state.anchors.minAnchor()) {
            settleAfterFling(availableY)
            available
        } else Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val availableY = available.y
        // All remaining velocity is reported as consumed, even without a target anchor.
        settleAfterFling(availableY)
        return available
    }
}

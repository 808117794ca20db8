/*
 * Lays out the map screen's sheet in one of three forms and keeps its position in step with a
 * MapMode detent. FeltSheet picks the form: a drawer that slides in from the left and is visible
 * only in Full, a draggable PaneSheet driven by an AnchoredDraggableState, or a plain bottom box
 * sized per mode. PaneSheet turns detentHeight results into anchor offsets measured from the top
 * and animates to the mode it is given. After a drag, it reports each detent the sheet settles on
 * back through onSheetModeChange, using stateFlow. A nested scroll connection lets leftover
 * content scroll drag the sheet, and snaps it to a detent when a fling ends.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import no.callelor.design.android.compose.TrackRecompositions
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.design.android.compose.keyboardVisibleAsState
import no.callelor.design.android.compose.layout.sheet.LocalSheetHandleInset
import no.callelor.design.android.compose.trackRecompositions
import no.callelor.feltlogger.datasources.map.state.MapMode
import kotlin.math.abs

// Main sheet with three detents (Collapsed, Half, Full). It is shown either as a
// side drawer, as a draggable pane sheet, or as a plain box sized by the detent.

private val HandleHeight = 24.dp

/**
 * Room kept above a Full pane sheet when reserveTopBar is set, 100dp in total; fullHeight
 * subtracts it along with the status bar inset, so a 924dp container with a 24dp inset gives an
 * 800dp Full height.
 */
val TopBarReservedHeight: Dp = 68.dp + 16.dp + 16.dp

/**
 * Used together with Dimens.sheetPeekHeight as the gap above a Full sheet in the plain box form
 * and in initialOffsetForValue.
 */
val TopBarHeight: Dp = 72.dp

// Distance the sheet must leave its detent before a nested fling moves it on.
private val NestedScrollThreshold = 125.dp

// Logical negation; tells whether the Half detent is available.
fun Boolean.invert(): Boolean = !this

// Half falls back to Collapsed when it isn't available.
fun MapMode.resolveInSet(available: Boolean): MapMode =
    if (available || this != MapMode.Half) this else MapMode.Collapsed

/**
 * Emits the [MapMode] the sheet comes to rest on. The value current at
 * collection start is skipped, and nothing is emitted while the sheet moves.
 */
fun AnchoredDraggableState<MapMode>.stateFlow(): Flow<MapMode> =
    snapshotFlow { settledModeOf(this) }
        .drop(1)
        .filterNotNull()

/**
 * Suspends until the animation ends or its coroutine is cancelled, for example when a
 * LaunchedEffect below restarts because one of its keys changed.
 */
suspend fun AnchoredDraggableState<MapMode>.animateSheetTo(target: MapMode) {
    animateTo(target)
}

// Sheet height for a detent when the sheet is laid out without anchors.
fun initialOffsetForValue(value: MapMode, screenHeight: Dp, reserveTopBar: Boolean): Dp {
    val collapsedHeight = Dimens.sheetPeekHeight
    // With reserveTopBar, Full leaves room for both the peek height and the top bar; coerceAtLeast
    // keeps a short screen from giving a negative height.
    val fullHeight = if (reserveTopBar) {
        (screenHeight - Dimens.sheetPeekHeight - TopBarHeight).coerceAtLeast(0.dp)
    } else {
        screenHeight
    }
    return when (value) {
        MapMode.Full -> fullHeight
        MapMode.Half -> screenHeight / 2f
        MapMode.Collapsed -> collapsedHeight
    }
}

/**
 * Full height in the pane form: the container, minus the status bar inset and TopBarReservedHeight
 * when reserveTopBar is set, and never below zero.
 */
private fun fullHeight(containerHeight: Dp, topInset: Dp, reserveTopBar: Boolean): Dp =
    (if (reserveTopBar) containerHeight - topInset - TopBarReservedHeight else containerHeight)
        .coerceAtLeast(0.dp)

/**
 * Returns the visible sheet height at a detent, clamped so that collapsed <= half <= full always
 * holds.
 */
fun detentHeight(mode: MapMode, availableHeight: Dp, collapsedHeight: Dp, maxHeight: Dp): Dp {
    // A negative availableHeight is treated as zero, so coerceIn always gets a valid range.
    val full = maxHeight.coerceIn(0.dp, availableHeight.coerceAtLeast(0.dp))
    val collapsed = collapsedHeight.coerceAtMost(full)
    // Half keeps up to a handle's height of distance from the other two detents.
    val margin = HandleHeight.coerceAtMost((full - collapsed) / 2f)
    // Capping the margin at half the gap keeps collapsed + margin <= full - margin, so coerceIn
    // never gets an empty range. Example: available 800dp, collapsed 80dp and max 700dp give full
    // 700dp, margin 24dp and half 400dp. With max 150dp instead, the margin is min(24, 35) = 24dp
    // and half is clamped to 126dp.
    val half = (availableHeight / 2f).coerceIn(collapsed + margin, full - margin)
    return when (mode) {
        MapMode.Full -> full
        MapMode.Half -> half
        MapMode.Collapsed -> collapsed
    }
}

/**
 * Reads the current status bar inset and applies the same Full formula that PaneSheet uses for its
 * anchors.
 */
@Composable
fun sheetFullHeight(containerHeight: Dp, reserveTopBar: Boolean): Dp {
    val density = LocalDensity.current
    val topInset = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    return fullHeight(containerHeight, topInset, reserveTopBar)
}

/**
 * Subtracts the navigation bar's bottom inset with no floor, so a height smaller than the inset
 * comes out negative.
 */
@Composable
fun heightAboveNavigationBar(height: Dp): Dp {
    val density = LocalDensity.current
    val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    return height - bottomInset
}

/**
 * Peek height plus the handle row when the handle is shown; PaneSheet passes draggable here, which
 * is also the condition for drawing DragHandle.
 */
@Composable
fun collapsedSheetHeight(showHandle: Boolean = true): Dp =
    Dimens.sheetPeekHeight + if (showHandle) HandleHeight else 0.dp

/**
 * @param animated selects the draggable pane sheet (or, as side drawer, animates sliding in and out).
 * @param sideDrawer shows the content as a drawer that is visible only in [MapMode.Full].
 */
@Composable
fun FeltSheet(
    sheetMode: MapMode,
    animated: Boolean,
    sideDrawer: Boolean,
    draggable: Boolean,
    detents: Set<MapMode>,
    reserveTopBar: Boolean,
    nestedScrollEnabled: Boolean,
    onSheetModeChange: (MapMode) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Only the side drawer turns Half into Collapsed, since it shows nothing outside Full; the
    // other forms get sheetMode unchanged.
    val mode = sheetMode.resolveInSet(sideDrawer.invert())
    // sideDrawer takes precedence over animated, so a drawer never becomes a draggable sheet.
    if (sideDrawer) {
        SideDrawer(mode == MapMode.Full, animated, modifier, content)
    } else if (animated) {
        PaneSheet(mode, draggable, detents, reserveTopBar, nestedScrollEnabled, onSheetModeChange, modifier, content)
    } else {
        // The plain form has no drag, no handle and no anchors, and it never calls
        // onSheetModeChange; the caller's mode alone sets its size.
        Box(modifier.fillMaxHeight(), contentAlignment = Alignment.BottomStart) {
            val sizeModifier = when (mode) {
                // Full pads its top by the peek height plus TopBarHeight when reserveTopBar is
                // set, which matches initialOffsetForValue's Full height.
                MapMode.Full -> Modifier.fillMaxHeight().padding(
                    top = if (reserveTopBar) Dimens.sheetPeekHeight + TopBarHeight else 0.dp
                )
                MapMode.Half -> Modifier.fillMaxHeight(0.5f)
                MapMode.Collapsed -> Modifier.height(Dimens.sheetPeekHeight)
            }
            Box(sizeModifier.fillMaxWidth()) {
                content()
            }
        }
    }
}

@Composable
private fun SideDrawer(
    visible: Boolean,
    animated: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    TrackRecompositions("FeltLoggSideDrawer")
    BoxWithConstraints(modifier.fillMaxHeight()) {
        // Hidden means shifted left by the drawer's own width, so it sits just off the left edge;
        // snap() applies the change at once when animated is false.
        val offsetX = animateDpAsState(
            targetValue = if (visible) 0.dp else -maxWidth,
            animationSpec = if (animated) tween(250) else snap(),
        ).value
        Box(
            Modifier.fillMaxSize()
                .offset(x = offsetX)
                .clipToBounds()
                .trackRecompositions("FeltLoggSideDrawer")
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.statusBars.only(WindowInsetsSides.Top))
        ) {
            content()
        }
    }
}

@Composable
private fun PaneSheet(
    sheetMode: MapMode,
    draggable: Boolean,
    detents: Set<MapMode>,
    reserveTopBar: Boolean,
    nestedScrollEnabled: Boolean,
    onSheetModeChange: (MapMode) -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    TrackRecompositions("FeltLoggPaneSheet")
    val density = LocalDensity.current
    // The state is created once from the first sheetMode; later modes reach it through
    // updateAnchors and the animation effect, not by recreating the state.
    val sheetState = remember { AnchoredDraggableState(sheetMode) }
    // Lets the long-running collector below call the latest callback without restarting when the
    // lambda changes.
    val currentOnSheetModeChange by rememberUpdatedState(onSheetModeChange)
    BoxWithConstraints(modifier.fillMaxHeight()) {
        val containerHeightPx = constraints.maxHeight.toFloat()
        val collapsedHeight = collapsedSheetHeight(draggable)
        val statusBarTopPx = WindowInsets.statusBars.getTop(density).toFloat()
        val navigationBarBottomPx = WindowInsets.navigationBars.getBottom(density).toFloat()
        // Anchors use the height above the navigation bar, while the sheet itself is drawn down to
        // the container bottom and padded by the bar's inset.
        val availableHeightPx = containerHeightPx - navigationBarBottomPx

        // Anchors are offsets from the top, one per available detent.
        val anchors = remember(availableHeightPx, collapsedHeight, statusBarTopPx, reserveTopBar, density, detents) {
            val availableHeight = with(density) { availableHeightPx.toDp() }
            val fullHeight = fullHeight(availableHeight, with(density) { statusBarTopPx.toDp() }, reserveTopBar)
            DraggableAnchors {
                for (mode in detents) {
                    // Offset = available height minus detent height, so Collapsed has the largest
                    // offset. Example: container 900px, nav bar 40px and a 200px collapsed height
                    // give an anchor at 660px and a drawn height of 900 - 660 = 240px, of which
                    // 40px is bottom padding.
                    mode at availableHeightPx - with(density) {
                        detentHeight(mode, availableHeight, collapsedHeight, fullHeight).toPx()
                    }
                }
            }
        }
        SideEffect {
            // Comparing first avoids resetting the state on every recomposition; passing sheetMode
            // makes the state target the requested detent when anchors move.
            if (sheetState.anchors != anchors) {
                sheetState.updateAnchors(anchors, sheetMode)
            }
        }
        // Restarts when the requested mode or the anchors change, so the sheet follows the
        // caller's mode, including after the anchors are rebuilt.
        LaunchedEffect(sheetMode, anchors) {
            sheetState.animateSheetTo(sheetMode)
        }
        // Restarting on a new sheetMode does not echo that mode back, because stateFlow drops the
        // value current at collection start; settled modes outside detents are ignored.
        LaunchedEffect(draggable, detents, sheetMode) {
            if (draggable) {
                sheetState.stateFlow().collect { settled ->
                    if (settled in detents) currentOnSheetModeChange(settled)
                }
            }
        }
        val keyboardVisible = keyboardVisibleAsState().value
        // Opening the keyboard lifts a draggable sheet to Full when Full is a detent; closing it
        // leaves the sheet where it is.
        LaunchedEffect(keyboardVisible) {
            if (keyboardVisible && draggable && MapMode.Full in detents) {
                sheetState.animateSheetTo(MapMode.Full)
            }
        }

        // The offset is NaN until anchors exist; treating it as zero draws the sheet at full
        // container height until then.
        val offset = sheetState.offset.let { if (it.isNaN()) 0f else it }
        val sheetHeight = with(density) { (containerHeightPx - offset).toDp() }
        // Corners are rounded only while the sheet's top sits below the container's top.
        val cornerRadius = if (offset > 0f) Dimens.sheetCornerRadius else 0.dp
        // Top padding shrinks as the sheet moves below the status bar: with a 60px inset, an
        // offset of 20px leaves 40px, and an offset of 60px or more leaves none.
        val topPadding = with(density) { (statusBarTopPx - offset).coerceAtLeast(0f).toDp() }
        val bottomPadding = with(density) { navigationBarBottomPx.toDp() }
        Box(
            Modifier.align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(sheetHeight)
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                .trackRecompositions("FeltLoggPaneSheet")
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Padding the navigation bar and then consuming it stops content from adding that
            // inset again; the IME inset is applied as bottom padding and then consumed the same
            // way.
            Column(
                Modifier.fillMaxSize()
                    .anchoredDraggable(
                        sheetState,
                        Orientation.Vertical,
                        enabled = draggable,
                        flingBehavior = AnchoredDraggableDefaults.flingBehavior(sheetState),
                    )
                    .padding(top = topPadding, bottom = bottomPadding)
                    .consumeWindowInsets(PaddingValues(bottom = bottomPadding))
                    .windowInsetsPadding(WindowInsets.ime.only(WindowInsetsSides.Bottom))
                    .consumeWindowInsets(WindowInsets.ime)
            ) {
                if (draggable) {
                    DragHandle(Modifier.zIndex(1f))
                }
                val nestedScrollThresholdPx = with(density) { NestedScrollThreshold.toPx() }
                val nestedScrollConnection = remember(nestedScrollThresholdPx) {
                    object : NestedScrollConnection {
                        // Scroll left over by the content moves the sheet.
                        override fun onPostScroll(
                            consumed: Offset,
                            available: Offset,
                            source: NestedScrollSource,
                        ): Offset {
                            // Only touch scrolling moves the sheet, and fling leftovers are
                            // handled in onPostFling. The reported consumption is whatever
                            // dispatchRawDelta applied, so movement past an end anchor passes on
                            // to the parent.
                            if (source != NestedScrollSource.UserInput || available.y == 0f) return Offset.Zero
                            return Offset(0f, sheetState.dispatchRawDelta(available.y))
                        }

                        // Moves to the nearest detent once the sheet has left its own by more than the threshold.
                        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                            // Example with a 125dp threshold at density 2 (250px): a sheet resting
                            // at 600px and dragged to 900px moves to the closest anchor, while one
                            // dragged only to 800px returns to 600px. All leftover fling velocity
                            // is reported as consumed.
                            val anchor = sheetState.anchors.positionOf(sheetState.currentValue)
                            val target = if (abs(sheetState.offset - anchor) > nestedScrollThresholdPx) {
                                sheetState.anchors.closestAnchor(sheetState.offset) ?: sheetState.currentValue
                            } else {
                                sheetState.currentValue
                            }
                            sheetState.animateSheetTo(target)
                            return available
                        }
                    }
                }
                // Takes the height left below the handle; the nested scroll hook is attached only
                // when the sheet is draggable and nestedScrollEnabled is set.
                Box(
                    Modifier.weight(1f)
                        .fillMaxWidth()
                        .then(
                            if (draggable && nestedScrollEnabled) Modifier.nestedScroll(nestedScrollConnection)
                            else Modifier
                        )
                ) {
                    // Tells content how much room the handle takes, and zero when no handle is
                    // drawn.
                    CompositionLocalProvider(
                        LocalSheetHandleInset provides if (draggable) HandleHeight else 0.dp
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Draws a 32x4dp rounded bar centred in a row HandleHeight tall, the same height that
 * collapsedSheetHeight and LocalSheetHandleInset account for.
 */
@Composable
private fun DragHandle(modifier: Modifier) {
    Box(modifier.fillMaxWidth().height(HandleHeight), contentAlignment = Alignment.Center) {
        Box(
            Modifier.width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f))
        )
    }
}

// The detent the sheet rests on, or null while it moves or sits off its anchor.
private fun settledModeOf(state: AnchoredDraggableState<MapMode>): MapMode? =
    if (!state.isAnimationRunning &&
        abs(state.offset - state.anchors.positionOf(state.currentValue)) < 0.5f
    ) {
        // The 0.5px tolerance absorbs float rounding, so an offset of 659.7 against an anchor at
        // 660 counts as settled.
        state.currentValue
    } else {
        null
    }

package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.feltlogger.datasources.map.sheet.SheetDetent
import no.callelor.feltlogger.datasources.map.state.PaneSheetConstraints
import no.callelor.feltlogger.layout.PaneLayoutController
import no.callelor.library.navigation.AnimatedNavDisplay
import no.callelor.library.navigation.PaneConfig
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.navigation.popTransition
import no.callelor.library.navigation.pushTransition

// The left pane of the list-detail scene: a side drawer beside the map on a wide window, a sheet
// over the map on a narrow one.

val <T : Any> PaneEntry<T>.animation: PaneTransition get() = type

val <T : Any> PaneEntry<T>.displayMode: PaneLayout get() = presentation

val <T : Any> PaneEntry<T>.sheetProfile: SheetBehavior get() = sheetBehavior

/** The entry's screen takes back presses itself while it is a sheet. */
val <T : Any> PaneEntry<T>.handlesBack: Boolean get() = (entry.key as? NavScreenConfig)?.isBackHandled == true

/** The sheet offers every detent, not only those its screen allows. */
val <T : Any> PaneEntry<T>.showAllDetents: Boolean get() = sheetBehavior == SheetBehavior.All

/** A sheet is shown only when the map is not beside the panes. */
fun isSheetAvailable(showMap: Boolean): Boolean = !showMap

/** The detents the top pane's sheet allows: a pane covered by other panes, or not a sheet, stays full. */
fun sheetDetentConfig(
    displayMode: PaneLayout,
    sheetProfile: SheetBehavior,
    hasRightPanes: Boolean,
    showMap: Boolean,
): PaneSheetConstraints = PaneSheetRules.resolveMode(displayMode, sheetProfile, hasRightPanes, showMap)

fun PaneSheetConstraints.allowedDetents(): Set<SheetDetent> = values

/** Half is shown as Collapsed where no sheet is available. */
fun coerceSheetDetent(detent: SheetDetent, sheetAvailable: Boolean): SheetDetent = detent.resolveInSet(sheetAvailable)

/** Dims the map under a full sheet on a narrow window while the map shows under it. */
@Composable
fun MapSheetContent(showMap: Boolean, showMapMobile: Boolean, selected: SheetDetent, handleBackInteraction: Boolean) {
    if (!showMap && showMapMobile && selected == SheetDetent.Full && !handleBackInteraction) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f)))
    }
}

/**
 * The left panes, the top one shown, in the sheet at [selected] (or Half when [goHalfSheet]); a
 * drag settles on one of [available] (all detents unless [showAllDetents]), and a click on the
 * handle area runs [toggle] to the next detent. On a wide window ([showMap]) they are a side drawer.
 */
@Composable
fun <T : Any> TopPaneSheetContent(
    vm: PaneLayoutController,
    leftPanes: List<PaneEntry<T>>,
    config: PaneConfig,
    peekMode: Boolean,
    selected: SheetDetent,
    goHalfSheet: Boolean,
    available: Set<SheetDetent>,
    handleBackInteraction: Boolean,
    showAllDetents: Boolean,
    showMap: Boolean,
    showMapMobile: Boolean,
    toggle: (() -> Unit)?,
) {
    if (leftPanes.isEmpty()) return
    val detents = if (showAllDetents) SheetDetent.entries.toSet() else available
    val host = config.host
    FeltSheet(
        sheetMode = if (goHalfSheet) SheetDetent.Half else selected,
        animated = true,
        sideDrawer = showMap,
        draggable = !showMap && detents.size > 1,
        detents = detents,
        reserveTopBar = showMapMobile,
        nestedScrollEnabled = !handleBackInteraction,
        onSheetModeChange = vm::setSheetDetent,
        modifier = Modifier.width(if (showMap) Dimens.listPaneWidth else Dimens.maxContentWidth)
            .graphicsLayer { if (host.currentTransition() == PaneTransition.SlideInLeft) translationX = -size.width * host.progress },
    ) {
        Column(Modifier.fillMaxSize()) {
            if (toggle != null) Box(Modifier.fillMaxWidth().height(12.dp).clickable(onClick = toggle))
            AnimatedNavDisplay(
                leftPanes.map { it.entry },
                PaneTransition.SlideInLeft,
                PaneLayout.Sheet,
                false,
                { _, _, isBack -> if (isBack || peekMode) popTransition(350) else pushTransition(350) },
                "left_pane",
                NavEntryContent.entryContent,
            )
        }
    }
}

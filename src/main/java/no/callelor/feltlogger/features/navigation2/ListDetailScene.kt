/*
 * Renders a navigation scene that stacks the map sheet, the topmost left pane's sheet content,
 * right-side panes and fullscreen panes in one box. The composable content reads layout flags and
 * the current sheet detent from an injected PaneLayoutController. It sorts pane entries by their
 * transition kind and derives the display mode, the allowed detents and the selected detent from
 * the top left pane. It writes back to the controller through setHandleBackInteraction after each
 * composition, and through setSheetDetent when the detent switch runs. Whether the pane stack last
 * shrank is remembered across recompositions as peek mode and passed to every pane renderer.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene
import no.callelor.feltlogger.datasources.map.sheet.SheetDetent
import no.callelor.feltlogger.layout.PaneLayoutController
import no.callelor.library.navigation.PaneTransition as PaneAnimation
import no.callelor.library.navigation.PaneConfig
import no.callelor.library.navigation.RightPaneAnimatedVisibility
import no.callelor.library.navigation.SceneHost
import no.callelor.library.navigation.fullscreenBackwardTransition
import no.callelor.library.navigation.fullscreenForwardTransition
import no.callelor.library.navigation.rightPaneBackwardTransition
import no.callelor.library.navigation.rightPaneForwardTransition
import org.koin.compose.koinInject

/**
 * Scene whose entries and previousEntries come straight from the caller; paneEntries decide what
 * is drawn, and config is shared by the sheet, right and fullscreen renderers.
 */
internal class ListDetailScene<T : Any>(
    override val key: Any,
    override val entries: List<NavEntry<T>>,
    override val previousEntries: List<NavEntry<T>>,
    private val paneEntries: List<PaneEntry<T>>,
    private val config: PaneConfig,
) : Scene<T> {
    /**
     * Convenience form that builds the PaneConfig from a SceneHost and passes the entry lists
     * through in the same order.
     */
    constructor(
        key: Any,
        primaryAndDetailEntries: List<NavEntry<T>>,
        backPaneEntries: List<NavEntry<T>>,
        paneEntries: List<PaneEntry<T>>,
        host: SceneHost,
    ) : this(key, primaryAndDetailEntries, backPaneEntries, paneEntries, PaneConfig(host))

    override val content: @Composable () -> Unit = {
        val vm = koinInject<PaneLayoutController>()
        val showLeftPane by vm.showLeftPane.collectAsState()
        val showMap by vm.showMap.collectAsState()
        val showMapMobile by vm.showMapMobile.collectAsState(false)
        var peekMode by remember { mutableStateOf(false) }
        var lastCount by remember { mutableIntStateOf(paneEntries.size) }
        // Peek mode is on while the pane stack is shrinking.
        if (paneEntries.size != lastCount) {
            // Set only when the count changes, so the value persists while the count stays put;
            // for example, going from 3 panes to 2 sets it true, and it stays true until the count
            // grows again.
            peekMode = paneEntries.size < lastCount
            lastCount = paneEntries.size
        }

        val leftPanes = paneEntries.filter {
            // An entry whose animation matches none of the three filters is not rendered by this
            // scene.
            it.animation == PaneAnimation.SlideInLeft
        }
        val rightPanes = paneEntries.filter {
            it.animation == PaneAnimation.SlideInRight
        }
        val sheetPanes = paneEntries.filter {
            it.animation == PaneAnimation.Fullscreen
        }
        val topPane = leftPanes.lastOrNull()

        val mapSheetProfile by vm.sheetDetent.collectAsState()

        val isLoading by vm.isLoading.collectAsState()

        val contentOrientation = isSheetAvailable(showMap)

        val displayMode = topPane?.displayMode ?: PaneDisplayMode.FullScreenOnly
        val hasRightPanes = rightPanes.isNotEmpty() || sheetPanes.isNotEmpty()

        val sheetProfile = topPane?.sheetProfile ?: SheetProfile.FullOnly
        val profile = sheetDetentConfig(displayMode, sheetProfile, hasRightPanes, showMap)
        val availableValues =
            if (isLoading && !showMap) profile.allowedDetents() else SheetDetent.entries.toSet()

        val selectedOption = coerceSheetDetent(
            if (!showMap && isLoading) {
                // With the map hidden and isLoading set, the stored detent is resolved against the
                // profile; in sheet mode it is used as is; otherwise the sheet is forced to Full.
                // The result then passes through coerceSheetDetent with the orientation flag.
                profile.resolve(mapSheetProfile)
            } else if (displayMode == PaneDisplayMode.Sheet)
                mapSheetProfile
            else
                SheetDetent.Full, contentOrientation
        )

        val goHalfSheet =
            displayMode == PaneDisplayMode.Sheet && isLoading && showMapMobile && contentOrientation && availableValues.size > 1
        val handleBackInteraction =
            !showMap && displayMode == PaneDisplayMode.Sheet && (topPane?.handlesBack ?: false)

        SideEffect {
            // Runs after each successful composition, so the controller gets the value only from
            // compositions that are actually applied.
            vm.setHandleBackInteraction(handleBackInteraction)
        }
        val displayAllOptions = topPane?.showAllDetents ?: true
        // Offers a switch to the next available sheet detent, if there is one.
        val fn: (() -> Unit)? =
            if (!showMap && isLoading && displayMode == PaneDisplayMode.Sheet) {
                // Example: from Full with availableValues {Full, Collapsed}, Half is skipped and
                // Collapsed is chosen; from Half or Collapsed the target is Full.
                val nextOption = if (selectedOption == SheetDetent.Full) {
                    listOf(SheetDetent.Half, SheetDetent.Collapsed).firstOrNull {
                        availableValues.contains(it)
                    }
                } else SheetDetent.Full

                // Yields null, so no switch is offered, when the target is missing from
                // availableValues.
                if (nextOption != null && availableValues.contains(nextOption) && nextOption != selectedOption) {
                    {
                        vm.setSheetDetent(nextOption)
                    }
                } else null
            } else null
        val transitionModifier = Modifier.fillMaxSize()

        Box(modifier = Modifier.fillMaxSize()) {
            // The map and the top pane sheet content share an inner box, so they sit beneath the
            // right and fullscreen panes, which later children of the outer box draw over.
            Box {
                MapSheetContent(
                    showMap, showMapMobile, selectedOption, handleBackInteraction
                )
                TopPaneSheetContent(
                    vm,
                    leftPanes,
                    config, peekMode,
                    selectedOption,
                    goHalfSheet, availableValues, handleBackInteraction, displayAllOptions,
                    showMap, showMapMobile, fn
                )
            }
            // Right panes are composed only while the left pane is hidden, so toggling
            // showLeftPane adds them to or removes them from composition.
            if (!showLeftPane) {
                RightPaneAnimatedVisibility(
                    rightPanes.map {
                        it.entry
                    },
                    PaneAnimation.SlideInRight,
                    config,
                    peekMode,
                    { _, _, isForward ->
                        if (isForward) rightPaneForwardTransition(350) else rightPaneBackwardTransition(350)
                    },
                    "right_pane",
                    transitionModifier,
                ) { entry -> entry.Content() }
            }
            // Fullscreen panes are composed regardless of showLeftPane and, as the last child,
            // drawn above everything else in the box.
            RightPaneAnimatedVisibility(
                sheetPanes.map {
                    it.entry
                },
                PaneAnimation.Fullscreen,
                config,
                peekMode,
                { _, _, isForward ->
                    if (isForward) fullscreenForwardTransition(350) else fullscreenBackwardTransition(350)
                },
                "fullscreen",
                transitionModifier,
            ) { entry -> entry.Content() }
        }
    }
}

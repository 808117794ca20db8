/*
 * Lays out the map screen's list pane, the job-list detail pane beside it and the animations
 * between stacked scenes. ListDetailLayout hands ListPane to MapScaffold with a width choice and a
 * full-screen toggle in a composition local. ListPane animates the scene stack's entries, and
 * resolveTransition picks each animation from the navigator's pending override.
 * AnimatedContentPane shifts and shrinks DetailPane by the list width and the map's top space.
 * DetailPane reads the Koin-injected ListDetailNavigator's back stack to choose the filter and
 * selection of the job list.
 */
@file:Suppress("TooManyFunctions", "LongParameterList", "LongMethod")

package no.callelor.feltlogger.features.navigation2

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation3.runtime.NavEntry
import no.callelor.core.ui.compose.layout.pane.LocalToggleFullScreen
import no.callelor.core.ui.compose.state.collectAsLifecycleState
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.features.jobs.list.JobListViewModel
import no.callelor.feltlogger.features.jobs.list.ui.screen.CompactJobList
import no.callelor.feltlogger.features.jobs.list.ui.screen.full.JobList
import no.callelor.feltlogger.state.MainState
import no.callelor.library.navigation.AnimatedNavDisplay
import no.callelor.library.navigation.PaneLayout
import no.callelor.library.navigation.PaneTransition as TransitionStyle
import no.callelor.library.navigation.popTransition
import no.callelor.library.navigation.pushTransition
import no.callelor.library.navigation.rememberNavViewModelStoreOwner
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Shows the scene stack in the list pane of [MapScaffold]. The list pane
 * gets a fixed width when [canExpandToFull] is set and the full width otherwise.
 */
@Composable
fun <T> ListDetailLayout(
    vm: MainState,
    sceneStack: List<SceneEntry<T>>,
    listPaneMode: PaneLayout,
    mapExpanded: Boolean,
    cameraMode: MapMode,
    mapBusy: Boolean,
    activeLayers: Set<MapMode>,
    layerDrawerOpen: Boolean,
    layersLoading: Boolean,
    canExpandToFull: Boolean,
    isFullScreen: Boolean,
    onToggleFullScreen: () -> Unit,
) {
    // True only when at least two scenes are stacked. For example, a size of 2 gives true, and
    // ListPane then lays a click-consuming spacer under the top scene.
    val showIndicatorDot = sceneStack.size > 1
    val navigator = koinInject<ListDetailNavigator>()
    // Wrapped in a lambda so it can run inside the CompositionLocalProvider in the scaffold's
    // content slot.
    val listPaneContent: @Composable () -> Unit = {
        ListPane(
            sceneStack = sceneStack,
            listPaneMode = listPaneMode,
            mapExpanded = mapExpanded,
            navigator = navigator,
            showIndicatorDot = showIndicatorDot,
        )
    }
    // Arguments are positional, so their order must match MapScaffold's parameter order, and layer
    // picks go straight to MainState.
    MapScaffold(
        cameraMode,
        isFullScreen,
        canExpandToFull,
        mapBusy,
        activeLayers,
        layerDrawerOpen,
        layersLoading,
        vm::onLayerSelected,
        if (canExpandToFull) {
            Modifier.width(Dimens.listPaneWidth)
        } else {
            Modifier.fillMaxWidth()
        },
    ) {
        // Scenes can read LocalToggleFullScreen instead of getting the callback passed through
        // every level.
        CompositionLocalProvider(LocalToggleFullScreen provides onToggleFullScreen) {
            listPaneContent()
        }
    }
}

/**
 * Detail area beside the list pane. While the map is shown in full it is
 * shifted right by the list pane width, animated when [canExpandToFull] is set.
 */
@Composable
fun AnimatedContentPane(
    mapFullScreen: Boolean,
    canExpandToFull: Boolean,
    mapUseC: MapMode,
    activeLayers: Boolean,
) {
    // Used below as a horizontal offset. It is the list pane width only when the map is full
    // screen in MapMode.Full, and 0 otherwise.
    val sheetHeight = if (mapFullScreen && mapUseC == MapMode.Full) {
        Dimens.listPaneWidth
    } else {
        0f.dp
    }
    // The offset slides over 250 ms when canExpandToFull is set and jumps otherwise.
    val animSpec: FiniteAnimationSpec<Dp> = if (canExpandToFull) tween(durationMillis = 250) else snap()
    // Called on every composition, so its animation state survives when canExpandToFull changes.
    val m = animateDpAsState(
        targetValue = sheetHeight,
        animationSpec = animSpec,
    ).value
    // Without canExpandToFull the target is used directly and the animated value is ignored.
    val mapHeightPx = if (canExpandToFull) m else sheetHeight
    // False only when canExpandToFull and mapFullScreen are both off, the mode is Full and
    // activeLayers is false. It is passed on as the list's showListToggle.
    val needsTransforming = canExpandToFull ||
        mapFullScreen ||
        mapUseC != MapMode.Full ||
        activeLayers
    Box(
        modifier = Modifier
            .fillMaxSize()
            .layout { measurable, constraints ->
                val xOffset = mapHeightPx.roundToPx().coerceAtMost(constraints.maxWidth)
                // The top space taken by the map only shrinks the pane; it is still placed at y = 0.
                val yOffset = if (!canExpandToFull && !mapFullScreen) {
                    // Computed only when neither canExpandToFull nor mapFullScreen is set, then
                    // rounded and clamped to 0 through maxHeight.
                    mapTopOffset(mapUseC, constraints.maxHeight.toDp(), activeLayers)
                        .roundToPx()
                        .coerceIn(0, constraints.maxHeight)
                } else {
                    0
                }
                // Negative offsets shrink the max width and height so the pane fits the space
                // left. For example, a maxWidth of 1000 px with an xOffset of 360 measures the
                // child at no more than 640 px wide.
                val placeable = measurable.measure(constraints.offset(-xOffset, -yOffset))
                // The layout always reports the full incoming size, whatever the child measured.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    // placeRelative mirrors x in right-to-left layouts.
                    placeable.placeRelative(xOffset, 0)
                }
            },
    ) {
        DetailPane(needsTransforming)
    }
}

/**
 * Shows the job list for the last list key on the back stack, with the
 * view models scoped to the navigation's store owner.
 */
@Composable
private fun DetailPane(showListToggle: Boolean = true) {
    val navigator = koinInject<ListDetailNavigator>()
    // Null when no entry has the SlideInLeft transition, and the null is still passed to
    // listFilterOf.
    val listKey = navigator.backStack.lastOrNull { transitionOf(it) == TransitionStyle.SlideInLeft }
    val filter = listFilterOf(listKey)
    val nested = hasNestedDetail(navigator.backStack)
    val selection = selectionOf(navigator.backStack)
    // View models asked for inside this block are scoped to the navigation's store owner.
    CompositionLocalProvider(LocalViewModelStoreOwner provides rememberNavViewModelStoreOwner()) {
        val mainState = koinInject<MainState>()
        val syncing = mainState.isSyncing.collectAsLifecycleState().value
        // Starts as false until the flow emits, so the full JobList shows first.
        if (mainState.useCompactList.collectAsState(false).value) {
            // The compact list takes no showListToggle.
            CompactJobList(koinViewModel<JobListViewModel>(), syncing, filter, nested, selection)
        } else {
            JobList(koinViewModel<JobListViewModel>(), syncing, filter, showListToggle, nested, selection)
        }
    }
}

/** Fills the available space and consumes clicks. */
@Composable
fun FullscreenButton() {
    // The empty handler consumes clicks, so they reach nothing beneath.
    Spacer(Modifier.fillMaxSize().clickable {})
}

/**
 * Maps each scene to its NavEntry and lets AnimatedNavDisplay, keyed "left_pane", animate between
 * them. A null entry renders nothing.
 */
@Composable
private fun ListPane(
    sceneStack: List<SceneEntry<*>>,
    listPaneMode: PaneLayout,
    mapExpanded: Boolean,
    navigator: ListDetailNavigator,
    showIndicatorDot: Boolean,
) {
    val entries = sceneStack.map { it.navEntry }
    AnimatedNavDisplay(
        entries,
        TransitionStyle.SlideInLeft,
        listPaneMode,
        mapExpanded,
        { initial, target, isBack -> resolveTransition(sceneStack, navigator, initial, target, isBack) },
        "left_pane",
    ) { entry ->
        if (entry != null) {
            // The opaque surface background hides the panes beneath.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                // Keeps clicks from passing through to the panes below while scenes are stacked.
                if (showIndicatorDot) {
                    FullscreenButton()
                }
                // Drawn after the spacer, so it stays on top and keeps its own clicks.
                entry.Content()
            }
        }
    }
}

/**
 * Picks the transition between two entries. A pending override of the
 * navigator decides the direction when the target is the top of the stack.
 */
private fun resolveTransition(
    sceneStack: List<SceneEntry<*>>,
    navigator: ListDetailNavigator,
    initial: NavEntry<*>?,
    target: NavEntry<*>?,
    isBack: Boolean,
): ContentTransform {
    // A null target never counts as the top of the stack.
    val selected = if (target != null) {
        target.contentKey == sceneStack.lastOrNull()?.navEntry?.contentKey
    } else {
        false
    }
    val override = navigator.transitionOverride
    // For example, an override with isPop true and a target at the top gives a pop even when
    // isBack is false. A target below the top uses isBack.
    val isPop = if (override != null && selected) override.isPop else isBack
    return when (resolveTransitionType(isPop, override, selected)) {
        // Both fades take 100 ms, the target gets z-index 1 and sizeTransform is null, so the size
        // does not animate.
        TransitionType.Crossfade -> ContentTransform(
            fadeIn(animationSpec = tween(durationMillis = 100)),
            fadeOut(animationSpec = tween(durationMillis = 100)),
            1f,
            null,
        )

        // Content swaps at once with no animation.
        TransitionType.None -> ContentTransform(
            EnterTransition.None,
            ExitTransition.None,
            sizeTransform = null,
        )

        // A 350 ms parallax, with its direction chosen by the resolved isPop.
        TransitionType.Parallax -> if (isPop) {
            popTransition(350)
        } else {
            pushTransition(350)
        }
    }
}

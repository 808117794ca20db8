/*
 * Lays out the map screen around a Navigation 3 NavDisplay driven by the navigator's back stack.
 * On each composition it sorts the stack's keys by their pane transition. From that it works out
 * which key the user sees, whether the map shows and where the job sheet should sit, and pushes
 * the results into MapStateRepository and CommonFileSource. The navigator carries state between
 * compositions (lastState, collapseOnReturn, lastChange), which the SideEffect reads before
 * overwriting. Back presses go to a per-entry handler for the focused pane or to NavDisplay's
 * onBack, and both end in eventChannel.goBack().
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.scene.DialogSceneStrategy
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.ui.NavDisplay
import no.callelor.common.ScreenTracker
import no.callelor.common.model.events.EventChannel
import no.callelor.design.android.ui.BackHandlerScope
import no.callelor.design.android.ui.FeltBackHandler
import no.callelor.design.compose.components.dimens.SheetDimens
import no.callelor.design.android.ui.hasActiveBackHandler
import no.callelor.feature.core.FeatureLoader
import no.callelor.feature.core.FeatureRepository
import no.callelor.feature.map.data.JobFlowProvider
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.Loading
import no.callelor.feltlogger.datasources.map.state.MapOnly
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.map.state.NoJobSelected
import no.callelor.feltlogger.datasources.map.state.SheetPosition
import no.callelor.feltlogger.datasources.onboarding.OnboardingRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.library.app.AppServices
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.library.navigation.BottomSheetSceneStrategy
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.navigation.SceneHost
import no.callelor.library.navigation.bottomSheet
import org.koin.compose.koinInject

/**
 * Hosts the map together with its navigation panes: registers the page
 * entries, picks the scene strategies, keeps the sheet position in sync with
 * the back stack and reports which key is currently visible.
 */
@Composable
fun MapNavigationScreen(
    mapViewModel: MapViewModel,
    featureLoader: FeatureLoader,
    navSource: ForwardedLoadDataSource,
) {
    val eventChannel: EventChannel = koinInject()
    val onboardingRepository: OnboardingRepository = koinInject()
    val featureRepository: FeatureRepository = koinInject()
    val appServices: AppServices = koinInject()
    val databaseConfig: CalleLorCrashlytics = koinInject()
    val mapStateRepository: MapStateRepository = koinInject()
    val mapEventDataSource: MapEventDataSource = koinInject()
    val commonFileSource: CommonFileSource = koinInject()
    val clientPicker: OrganizationClientPicker = koinInject()
    val navigator: MapNavigator = koinInject()

    val backStack = navigator.backStack
    val focusManager = LocalFocusManager.current
    val wideLayout = mapViewModel.wideLayout.collectAsState().value
    val mapState = mapStateRepository.mapFlow.collectAsState().value
    // Collected with an initial null, so jobActive stays null until the flow first emits.
    val jobActive = mapViewModel.jobActive.collectAsState(initial = null).value

    // While jobActive is still null, the sheet sync below is skipped entirely.
    if (jobActive != null) {
        // The filter keeps back-stack order, so the last left-pane key stays last in the compared
        // state.
        val slideInLeftKeys = backStack.filter { transitionOf(it) == PaneTransition.SlideInLeft }
        // Any right or fullscreen pane on the stack counts as an overlay, and sheetPositionFor
        // then returns null so the sheet is left as it is.
        val hasOverlay = backStack.any {
            transitionOf(it) == PaneTransition.SlideInRight || transitionOf(it) == PaneTransition.Fullscreen
        }
        val current = MapNavigationState(slideInLeftKeys, hasOverlay, wideLayout, jobActive)
        // SideEffect runs only after a composition is applied, so navigator.lastState always holds
        // the last applied state and never a discarded one.
        SideEffect {
            val previous = navigator.lastState
            // Focus is cleared only when the top left-pane key differs from the previous state's.
            // The first state, with no previous, clears nothing.
            if (previous != null && previous.keys.lastOrNull() != current.keys.lastOrNull()) {
                focusManager.clearFocus(force = true)
            }
            // Read before updateSheet below, so this is the position before this change; it is
            // null whenever mapState is not a JobMapState.
            val previousPosition = (mapState as? JobMapState)?.sheetPosition
            val topChanged = previous?.keys?.lastOrNull() != current.keys.lastOrNull()
            // collapseOnReturn is decided only when leaving a state whose sheet key was
            // JobMenuKey. It becomes true only if the new sheet key is expandable and
            // keepsSheetCollapsed accepts the old position and layout.
            if (topChanged && previous != null && previous.sheetKey == JobMenuKey) {
                navigator.collapseOnReturn = current.sheetKey?.expandable == true &&
                    keepsSheetCollapsed(previousPosition, previous.wideLayout)
            }
            // May be null, meaning no position change is wanted; the flag read here is the one
            // just updated above.
            val position = sheetPositionFor(current, previous, navigator.collapseOnReturn)
            if (topChanged) {
                // Records the old and new positions, the layout, the transition and whether the
                // new top key was already in the previous stack, which is the same "returning"
                // test sheetPositionFor uses.
                navigator.lastChange = PaneSheetChange(
                    previousPosition,
                    position,
                    wideLayout,
                    transitionBetween(previous, current),
                    previous != null && previous.keys.contains(current.keys.lastOrNull()),
                )
                // Reset only after the position was computed, so a stored collapse applies to a
                // single return to JobMenuKey.
                if (current.sheetKey == JobMenuKey) {
                    navigator.collapseOnReturn = false
                }
            }
            navigator.lastState = current
            // Runs on every applied composition that has a non-null jobActive, even when position
            // is null.
            mapStateRepository.updateSheet(current.sheetOwner, position)
        }
    }

    val lastSlideInLeft = backStack.lastOrNull { transitionOf(it) == PaneTransition.SlideInLeft }
    val mapVisible = isMapVisible(mapState, lastSlideInLeft)
    // Keyed on the boolean, so setMapVisible runs on entry and then only when visibility flips.
    LaunchedEffect(mapVisible) {
        mapStateRepository.setMapVisible(mapVisible)
    }

    val visibleKey = visibleKeyFor(backStack, wideLayout, mapState)
    // Called on every composition of this function, not only when visibleKey changes.
    if (visibleKey == MapKey) {
        ScreenTracker.onScreenVisible("MapNavigationScreen")
    } else {
        ScreenTracker.onScreenHidden("MapNavigationScreen")
    }
    // The key is built from visibleKey's string form, so the effect restarts only when that string
    // changes.
    LaunchedEffect("map_visibility_$visibleKey") {
        commonFileSource.onVisibleKeyChanged(visibleKey)
    }

    // A single no-op transform is used for push, pop and predictive pop, so NavDisplay itself
    // animates nothing.
    val transform = ContentTransform(EnterTransition.None, ExitTransition.None)
    // Remembered once and shared between FeltLoggSceneStrategy and MapControls.
    val sceneHost = remember { SceneHost() }
    // NavDisplay tries these strategies in list order: dialog metadata first, then bottom sheet,
    // then the app's pane strategy.
    val sceneStrategies = remember {
        listOf<SceneStrategy<NavKey>>(
            DialogSceneStrategy(),
            BottomSheetSceneStrategy(
                PaddingValues(start = SheetDimens.sheetPadding, top = SheetDimens.sheetPadding)
            ),
            FeltLoggSceneStrategy(sceneHost),
        )
    }

    // Null unless the pane layout is a FocusedPaneLayout; otherwise this is the stack key at the
    // index it reports.
    val focusedPaneKey = (paneLayoutFor(backStack, mapState) as? FocusedPaneLayout)?.let { backStack[it.index] }
    // The decorator below is remembered once, so it reads this updated state rather than the value
    // captured in its first composition.
    val focusedKey by rememberUpdatedState(focusedPaneKey)
    // Only the focused pane handles back presses; the client picker is cleared before going back.
    val mapEntryDecorator = remember {
        NavEntryDecorator<NavKey>(decorate = { entry ->
            val key = focusedKey
            BackHandlerScope(enabled = entry.contentKey == key?.toString()) {
                val pickingClient = focusedKey is PickClientKey || focusedKey is PickClientOrganizationKey
                // Enabled only while a client picker is the focused pane, and it clears the
                // selection before going back, as onBack does.
                FeltBackHandler(
                    enabled = pickingClient,
                    onBack = {
                        clientPicker.clearSelection()
                        eventChannel.goBack()
                    },
                )
                entry.Content()
            }
        })
    }
    val entryDecorators = listOf(
        mapEntryDecorator,
        rememberSaveableStateHolderNavEntryDecorator(),
        rememberViewModelStoreNavEntryDecorator(),
    )

    // Metadata on each entry tells the scene strategies which scene to build; registerMapEntries
    // adds the remaining map entries.
    val provider = entryProvider<NavKey> {
        registerMapEntries()
        val slideInRight = FeltLoggSceneStrategy.pane(PaneTransition.SlideInRight)
        val fullscreen = FeltLoggSceneStrategy.pane(PaneTransition.Fullscreen)
        val bottomSheet = BottomSheetSceneStrategy.bottomSheet()
        // The picker opens as a bottom sheet, while the other four entries slide in from the
        // right.
        entry<PickFeltBoksKey>(metadata = bottomSheet, content = UnsupportedScreenComposables.pickFeltBoks)
        entry<AddFeltBoksKey>(metadata = slideInRight, content = UnsupportedScreenComposables.addFeltBoks)
        entry<FeltBoksFirmwareUpdateKey>(metadata = slideInRight, content = UnsupportedScreenComposables.feltBoksFirmwareUpdate)
        entry<FeltBoksHealthCheckKey>(metadata = slideInRight, content = UnsupportedScreenComposables.feltBoksHealthCheck)
        entry<MenuKey>(metadata = slideInRight, content = UnsupportedScreenComposables.notSupportedMenu)
    }

    NavDisplay(
        backStack = backStack,
        onBack = {
            if (!hasActiveBackHandler()) {
                val top = backStack.lastOrNull()
                if (top is PickClientKey || top is PickClientOrganizationKey) {
                    clientPicker.clearSelection()
                }
                eventChannel.goBack()
            }
        },
        entryDecorators = entryDecorators,
        sceneStrategies = sceneStrategies,
        transitionSpec = { transform },
        popTransitionSpec = { transform },
        predictivePopTransitionSpec = { transform },
        entryProvider = provider,
    )

    val seeder: VsysIDGoSessionSeeder = koinInject()
    val jobFlowProvider: JobFlowProvider = koinInject()
    val settingsStore: SettingsStore = koinInject()
    val screenEvents: MapScreenEvents = koinInject()
    // Receives the jobActive flow itself rather than the collected value used above.
    MapScreenContent(
        backStack,
        eventChannel,
        mapStateRepository,
        navSource,
        featureRepository,
        featureLoader,
        appServices,
        databaseConfig,
        seeder,
        mapEventDataSource,
        jobFlowProvider,
        settingsStore,
        mapViewModel.jobActive,
        screenEvents,
    )

    // Only a JobMapState can hide the sheet: its stored position is resolved against the layout
    // default, and the sheet is hidden when the result is Collapsed. MapOnly always hides it,
    // while Loading and NoJobSelected count as visible.
    val sheetVisible = when (mapState) {
        is JobMapState ->
            resolveSheetPosition(mapState.sheetPosition, defaultSheetPosition(wideLayout)) != SheetPosition.Collapsed
        is MapOnly -> false
        else -> true
    }
    val overlayVisible = mapViewModel.overlayVisible.collectAsState().value
    MapControls(backStack, mapStateRepository, mapEventDataSource, sceneHost, sheetVisible, !overlayVisible)

    // The constant key means the back stack is handed over once per entry into composition, not on
    // each change.
    LaunchedEffect("OnBoarding") {
        onboardingRepository.observeBackStack(backStack)
    }
}

/** The map is visible unless a job is focused or the last left pane hides it. */
private fun isMapVisible(mapState: MapState, lastSlideInLeft: NavKey?): Boolean = when (mapState) {
    // MapOnly returns false here, while visibleKeyFor reports MapKey for the same state.
    Loading, NoJobSelected -> true
    is MapOnly -> false
    is JobMapState -> !mapState.mapFocused && (lastSlideInLeft as? SheetKey)?.hidesMap != true
}

/** Topmost key the user sees: dialogs first, then sheets, fullscreen pages, right panes and finally the map. */
private fun visibleKeyFor(backStack: List<NavKey>, wideLayout: Boolean, mapState: MapState): NavKey? =
    backStack.lastOrNull { transitionOf(it) == PaneTransition.Dialog }
        ?: backStack.lastOrNull { transitionOf(it) == PaneTransition.BottomSheet }
        ?: backStack.lastOrNull { transitionOf(it) == PaneTransition.Fullscreen }
        ?: if (mapState is MapOnly) {
            // In the MapOnly state, right and left panes are skipped entirely.
            MapKey
        } else {
            backStack.lastOrNull { transitionOf(it) == PaneTransition.SlideInRight }
                ?: if (!wideLayout && !mapState.mapFocused) {
                    backStack.lastOrNull { transitionOf(it) == PaneTransition.SlideInLeft }
                } else {
                    MapKey
                }
        }

/** Sheet position to apply after the left pane stack changed, or null to leave it as it is. */
private fun sheetPositionFor(
    current: MapNavigationState,
    previous: MapNavigationState?,
    collapseOnReturn: Boolean,
): SheetPosition? {
    if (current.hasOverlay) return null
    val sheetKey = current.sheetKey ?: return null
    // Compares only the top left-pane keys, so changes deeper in the stack do not count.
    val sameTop = previous != null && previous.keys.lastOrNull() == current.keys.lastOrNull()
    // True when the new top key was already in the previous stack, as after popping back to it.
    val returning = previous != null && previous.keys.contains(current.keys.lastOrNull())
    return if (!sameTop) {
        if (current.wideLayout) {
            // In a wide layout a return to JobMenuKey from an expandable sheet collapses only if
            // collapseOnReturn was set; a return to a non-expandable sheet keeps the position, and
            // anything else opens Full.
            if (returning && sheetKey == JobMenuKey && previous?.sheetKey?.expandable == true && collapseOnReturn) {
                SheetPosition.Collapsed
            } else if (returning && !sheetKey.expandable) {
                null
            } else {
                SheetPosition.Full
            }
        } else if (returning && sheetKey == JobMenuKey && previous?.sheetKey?.expandable == true) {
            SheetPosition.Collapsed
        } else {
            sheetKey.defaultPosition
        }
    } else if (previous != null && !previous.wideLayout && current.wideLayout && sheetKey.expandable) {
        SheetPosition.Full
    } else {
        null
    }
}

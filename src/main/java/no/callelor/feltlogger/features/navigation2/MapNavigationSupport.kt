package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.main.MainViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.events.EventChannel
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.feature.core.FeatureLoader
import no.callelor.feature.core.FeatureRepository
import no.callelor.feature.map.data.JobFlowProvider
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.map.state.PaneSheetConstraints
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.layout.PaneLayoutController
import no.callelor.library.app.AppServices
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.library.navigation.PaneTransition
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.mp.KoinPlatform

// The names the map navigation screen and the entry registry are written against, over the pane
// and sheet model of this package.

/** The left-pane stack the sheet position is worked out from. */
typealias MapNavigationState = PaneSheetNavigation

val MapNavigationState.keys: List<NavKey> get() = leftKeys
val MapNavigationState.hasOverlay: Boolean get() = covered
val MapNavigationState.wideLayout: Boolean get() = isLargeScreen
val MapNavigationState.sheetKey: SheetKey? get() = lastSheetKey

/** The sheet's constraints come from the stack that owns it. */
val MapNavigationState.sheetOwner: MapNavigationState get() = this

/** The stack state last applied, kept on the navigator between compositions. */
var NavState.lastState: MapNavigationState?
    get() = sheet
    set(value) { sheet = value }

/** Whether the sheet stays collapsed when the user returns to the job menu. */
var NavState.collapseOnReturn: Boolean
    get() = isExpanded
    set(value) { isExpanded = value }

var NavState.lastChange: PaneSheetChange?
    get() = panel
    set(value) { panel = value }

/** The back stack the registry's entries navigate on: the map navigator's. */
val EntryProviderScope<NavKey>.backStack: SnapshotStateList<NavKey>
    get() = KoinPlatform.getKoin().get<MapNavigator>().keys

fun keepsSheetCollapsed(position: MapMode?, wideLayout: Boolean): Boolean = PaneSheetRules.isCollapsed(position, wideLayout)

/** A change between two stacks is made in place when both tops are identify sheets. */
fun transitionBetween(previous: MapNavigationState?, current: MapNavigationState): Boolean =
    PaneSheetRules.isPaneSheetTransition(previous, current)

/** The pane that takes back presses: the top of the stack. */
class FocusedPaneLayout(val index: Int)

fun paneLayoutFor(backStack: List<NavKey>, mapState: MapState): FocusedPaneLayout? =
    backStack.lastIndex.takeIf { it >= 0 }?.let(::FocusedPaneLayout)

/** A key shown in the left pane's sheet. */
typealias SheetKey = NavScreenConfig

/** The sheet can move off Full: it is a sheet and more than one detent is allowed. */
val SheetKey.expandable: Boolean get() = screenMode == PaneLayout.Sheet && visibilityScope.constraints.values.size > 1

/** A screen that lays out only full hides the map. */
val SheetKey.hidesMap: Boolean get() = screenMode == PaneLayout.FullScreenOnly

val SheetKey.defaultPosition: MapMode get() = mapStateMode

/** The user brought the map forward: the job sheet is not full. */
val MapState.mapFocused: Boolean get() = isMinimized

val JobMapState.sheetPosition: MapMode get() = sheet

val MapStateRepository.mapFlow get() = state

fun MapStateRepository.updateSheet(owner: MapNavigationState?, position: MapMode?) {
    if (owner != null) updateConstraints(owner.resolveMode, position)
}

fun defaultSheetPosition(wideLayout: Boolean): PaneSheetConstraints = defaultSheetConstraints(wideLayout)

fun resolveSheetPosition(position: MapMode, constraints: PaneSheetConstraints): MapMode = constraints.resolve(position)

/** The client pickers: a SkogData client, or how to log in to an organisation. */
typealias PickClientKey = PickSkogDataClientKey
typealias PickClientOrganizationKey = PickVsysIDLoginMethodKey

/** What the map's workflow puts on the back stack: the drawing sheets. */
typealias MapScreenEvents = MapBackStack

/** Builds the entry metadata [FeltLoggSceneStrategy] reads. */
object PaneMetadataBuilder {
    fun buildMetadata(paneType: PaneTransition, layout: PaneLayout = PaneLayout.FullScreenOnly, isMapOverlay: Boolean = false) =
        toMetadata(object : NavScreenConfig {
            override val animation = paneType
            override val presentation = layout
            override val isMapOverlay = isMapOverlay
        })

    fun toMetadata(key: NavScreenConfig): Map<String, Any?> = FeltLoggSceneStrategy.toMetadata(key)
}

val FeltLoggSceneStrategy.SceneMetadata.metadataBuilder: PaneMetadataBuilder get() = PaneMetadataBuilder

fun FeltLoggSceneStrategy.SceneMetadata.pane(transition: PaneTransition) = PaneMetadataBuilder.buildMetadata(transition)

/** The pane layer's back handling. */
@Composable
fun MapControls(
    backStack: SnapshotStateList<NavKey>,
    mapStateRepository: MapStateRepository,
    mapEventDataSource: MapEventDataSource,
    sceneHost: no.callelor.library.navigation.SceneHost,
    leftPaneVisible: Boolean,
    rightPaneVisible: Boolean,
) = renderPanes(backStack, mapStateRepository, mapEventDataSource, sceneHost, leftPaneVisible, rightPaneVisible)

/**
 * The map under the panes, and the work that keeps the back stack in step with the app: the
 * navigation events, the login's contractor role, the forwarded-load sheet, the elevation profile
 * and the screen's visibility.
 * The map leaves the window while a full-screen or right pane is open, since it is drawn natively.
 */
@Composable
fun MapScreenContent(
    backStack: SnapshotStateList<NavKey>,
    eventChannel: EventChannel,
    mapStateRepository: MapStateRepository,
    navSource: ForwardedLoadDataSource,
    featureRepository: FeatureRepository,
    featureLoader: FeatureLoader,
    appServices: AppServices,
    databaseConfig: CalleLorCrashlytics,
    seeder: VsysIDGoSessionSeeder,
    mapEventDataSource: MapEventDataSource,
    jobFlowProvider: JobFlowProvider,
    settingsStore: SettingsStore,
    jobActive: Flow<Boolean?>,
    screenEvents: MapScreenEvents,
) {
    val commonFileSource: CommonFileSource = koinInject()
    LaunchedEffect("navigation_services") {
        navigationServices(
            eventChannel, backStack, mapEventDataSource, mapStateRepository, seeder,
            appServices.permissions, featureLoader, featureRepository, appServices.analytics, databaseConfig,
        )
    }
    // Once the navigation events are collected: the team or profile picker the login's role asks for.
    val main = koinInject<MainViewModel>()
    LaunchedEffect("contractor_role") { main.startContractorRole() }
    LaunchedEffect("forwarded_load") { forwardedLoad(navSource, backStack, screenEvents) }
    LaunchedEffect("map_state_sync") {
        mapStateSync(jobFlowProvider, settingsStore.mapsGraphicsBlendingFlow, backStack, mapStateRepository)
    }
    val top = backStack.lastOrNull()
    LaunchedEffect(top) { updateNoneNativeUiVisibilityLambda(commonFileSource, top) }

    val covered = backStack.any { transitionOf(it) == PaneTransition.Fullscreen || transitionOf(it) == PaneTransition.SlideInRight }
    if (!covered) {
        val showMap = koinInject<PaneLayoutController>().showMap.collectAsState().value
        val besideLeftPane = showMap && backStack.any { transitionOf(it) == PaneTransition.SlideInLeft }
        Box(Modifier.zIndex(-1f).fillMaxSize().padding(start = if (besideLeftPane) Dimens.listPaneWidth else 0.dp)) {
            MapScreen(koinViewModel())
        }
    }
}

// The FeltBoks pages the map screen registers: the desktop has no FeltBoks connection.
val UnsupportedScreenComposables.pickFeltBoks get() = notSupportedPickFeltBoks
val UnsupportedScreenComposables.addFeltBoks get() = notSupportedAddFeltBoks
val UnsupportedScreenComposables.feltBoksFirmwareUpdate get() = notSupportedFirmwareUpdate
val UnsupportedScreenComposables.feltBoksHealthCheck get() = notSupportedHealthCheck

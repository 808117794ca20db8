package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility
import no.callelor.library.navigation.NavScreen
import no.callelor.library.navigation.PaneTransition

/**
 * Every member has a default, so a screen overrides only the settings that differ.
 */
interface NavScreenConfig: NavScreen {

    val visibilityScope: SheetBehavior
        get() = detent

    val screenMode: PaneLayout
        get() = presentation.takeIf { it !is PaneTransition } ?: PaneLayout.FullScreenOnly

    val mapOverlay: MapLayer?
        get() = mapState

    /**
     * Unless overridden, this follows usesHalfMap: true gives MapMode.Half and false gives
     * MapMode.Full.
     */
    val mapStateMode: MapMode
        get() = if (usesHalfMap) MapMode.Half else MapMode.Full

    val usesHalfMap: Boolean
        get() = false

    val hidesNavigationBar: Boolean
        get() = false
    val isFullscreen: Boolean
        get() = false

    val showsTopBar: Boolean
        get() = true

    val keepsScreenOn: Boolean
        get() = false

    val allowsGestures: Boolean
        get() = false
    /**
     * The getter builds a new default instance on every read.
     */
    val noneNativeUiVisibility: NoneNativeUIVisibility
        get() = uiVisibility

    // Keys name one setting by several names; each name falls back to the next.
    /** The pane the screen enters as, a side pane on the right unless the key says otherwise (also as [presentation]). */
    val paneType: PaneTransition get() = animation
    val animation: PaneTransition get() = transition
    val transition: PaneTransition get() = transitionType
    val transitionType: PaneTransition get() = displayMode
    val displayMode: PaneTransition get() = dialogType
    val dialogType: PaneTransition
        get() = presentation as? PaneTransition ?: screenMode as? PaneTransition ?: PaneTransition.SlideInRight

    override fun presentation(): PaneTransition = paneType

    /** The layout, or the pane type, the screen is presented with; [screenMode] keeps only the layout. */
    val presentation: PaneLayout get() = PaneLayout.FullScreenOnly
    val detent: SheetBehavior get() = SheetBehavior.All
    val sheetBehavior: SheetBehavior get() = visibilityScope

    val mapState: MapLayer? get() = null

    val uiVisibility: NoneNativeUIVisibility get() = nativeVisibility()
    fun nativeVisibility(): NoneNativeUIVisibility = NoneNativeUIVisibility()

    val isDismissible: Boolean get() = false
    val isCollapsible: Boolean get() = false
    val isBackHandled: Boolean get() = false
    val isModal: Boolean get() = false
    val isMapOverlay: Boolean get() = false
    val isMapInteractive: Boolean get() = false
    val isSheetVisible: Boolean get() = false
    val isSheetExpanded: Boolean get() = false
    val allowsBack: Boolean get() = false
    val allowsSwipe: Boolean get() = false
    val isSheetBelowMapMenu: Boolean get() = isMapOverlay
    val isContentScrollDrivesSheet: Boolean get() = true
    /** Pruning the back stack keeps everything up to the last anchor. */
    val isAnchor: Boolean get() = false
}

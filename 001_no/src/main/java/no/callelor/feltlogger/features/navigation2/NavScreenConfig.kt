package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility
import no.callelor.library.navigation.NavScreen

/**
 * Every member has a default, so a screen overrides only the settings that differ.
 */
interface NavScreenConfig: NavScreen {

    val visibilityScope: SheetBehavior
        get() = SheetBehavior.All

    val screenMode: PaneLayout
        get() = PaneLayout.FullScreenOnly

    val mapOverlay: MapLayer?
        get() = null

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
        get() = NoneNativeUIVisibility()
}

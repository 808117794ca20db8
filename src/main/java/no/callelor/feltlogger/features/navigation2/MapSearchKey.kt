/*
 * Sets up the map search screen as a left-sliding half-map sheet that hides both bars and keeps
 * the screen on. It also puts the map state in full mode and overlays MapConfig on the map.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object MapSearchKey : NavScreenConfig {
    override val transitionType = PaneTransition.SlideInLeft
    override val screenMode = PaneLayout.Sheet
    override val mapStateMode = MapMode.Full
    override val noneNativeUiVisibility = NoneNativeUIVisibility(
        hideTopBar = true,
    )
    override val usesHalfMap = true
    override val hidesNavigationBar = true
    override val keepsScreenOn = true

    /**
     * Stores a reference to MapConfig once, so every read of mapOverlay returns that same
     * MapLayer.
     */
    private val mapContext = MapConfig

    override val mapOverlay: MapLayer
        get() {
            return this.mapContext
        }
}

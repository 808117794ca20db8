/*
 * Sets up the screen for an identified map context. It is a left-sliding sheet over half the map
 * that hides the top bar and navigation bar and keeps the screen on. Being a data class, keys with
 * equal contexts compare equal.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapLayer
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data class MapIdentifyKey(val context: MapContext) : NavScreenConfig {
    override val transitionType = PaneTransition.SlideInLeft
    override val screenMode = PaneLayout.Sheet
    override val noneNativeUiVisibility = NoneNativeUIVisibility(
        hideTopBar = true,
    )
    override val usesHalfMap = true
    override val hidesNavigationBar = true
    override val keepsScreenOn = true

    // The identified context itself serves as the map overlay
    override val mapOverlay: MapLayer
        get() {
            return this.context
        }
}

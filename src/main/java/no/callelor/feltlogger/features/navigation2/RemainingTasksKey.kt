/*
 * Navigation key for a left-sliding sheet pane over a half map with MapConfig as overlay, hiding
 * the navigation bar and keeping the screen on.
 */
package no.callelor.feltlogger.features.navigation2

import java.util.UUID
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * Each key built without arguments gets a fresh random instanceId, so two such keys never compare
 * equal.
 */
data class RemainingTasksKey(
    val instanceId: String = UUID.randomUUID().toString()
) : NavScreenConfig {

    override val screenMode: PresentationStyle = PresentationStyle.Sheet
    override val transition: PaneTransition = PaneTransition.SlideInLeft
    override val noneNativeUiVisibility: NoneNativeUIVisibility = NoneNativeUIVisibility(true)
    override val usesHalfMap: Boolean = true
    override val hidesNavigationBar: Boolean = true
    override val keepsScreenOn: Boolean = true
    override val allowsGestures: Boolean = true
    override val mapOverlay: MapLayer = MapConfig

}

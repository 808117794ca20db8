/*
 * Screen key built from a map context and an optional result id. It shows a sheet sliding in from
 * the left over an interactive map, keeps the native left panel visible, and hands its context
 * back as the screen's mapState.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapContext
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data class MapIdentifyDetailKey(
    val context: MapContext,
    val resultId: String?
) : NavScreenConfig {
    /**
     * Reads the constructor's context, so two keys with the same context report the same map
     * state.
     */
    override val mapState = context
    override val transition = PaneTransition.SlideInLeft
    override val presentation = PresentationStyle.Sheet
    override val uiVisibility = NoneNativeUIVisibility(showNativeLeftPanel = true)
    override val isMapOverlay = true
    override val isMapInteractive = true
}

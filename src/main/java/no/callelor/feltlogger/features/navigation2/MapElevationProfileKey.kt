/*
 * Screen key with no data that shows a sheet sliding in from the left over the map, with the map
 * still interactive and the native left panel visible.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object MapElevationProfileKey : NavScreenConfig {
    override val transition = PaneTransition.SlideInLeft
    override val presentation = PresentationStyle.Sheet
    override val uiVisibility = NoneNativeUIVisibility(showNativeLeftPanel = true)
    override val isMapOverlay = true
    override val isMapInteractive = true
}

/*
 * Sets up the production report screen as a left-sliding sheet over half the map that hides the
 * top bar and navigation bar and keeps the screen on.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object MapProductionReportKey : NavScreenConfig {
    override val transitionType = PaneTransition.SlideInLeft
    override val screenMode = PaneLayout.Sheet
    override val usesHalfMap = true
    override val noneNativeUiVisibility = NoneNativeUIVisibility(
        hideTopBar = true,
    )
    override val hidesNavigationBar = true
    override val keepsScreenOn = true
}

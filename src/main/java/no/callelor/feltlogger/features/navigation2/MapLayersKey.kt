/*
 * Sets up the map layers screen as a left-sliding sheet over half the map that hides the
 * navigation bar.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/** Map layers */
data object MapLayersKey : NavScreenConfig {
    override val transitionType = PaneTransition.SlideInLeft
    override val screenMode = PaneLayout.Sheet
    /**
     * The sheet uses the HalfOnly behavior instead of the interface's implementation.
     */
    override val visibilityScope = SheetBehavior.HalfOnly
    override val usesHalfMap = true
    /**
     * Both the top bar flag and the non-native top bar visibility are turned off.
     */
    override val showsTopBar = false
    override val hidesNavigationBar = true
    override val noneNativeUiVisibility = NoneNativeUIVisibility(
        hideTopBar = true,
    )
}

/*
 * Parameterless left-sliding sheet key that shows the info button and allows back and swipe.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object ProducedOverviewKey : NavScreenConfig {
    override val presentation = PaneTransition.SlideInLeft
    /**
     * Sheet rather than FullScreenOnly, so on small screens resolveMode lets the navigation style
     * decide.
     */
    override val screenMode = PresentationStyle.Sheet
    override val uiVisibility =
        NoneNativeUIVisibility(showsInfoButton = true)

    override val allowsBack: Boolean = true

    override val allowsSwipe: Boolean = true
}

/*
 * Sets up the main map screen, which slides in from the right and hides the top bar; every other
 * setting keeps its NavScreenConfig implementation.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object MapKey : NavScreenConfig {
    override val transitionType = PaneTransition.SlideInRight
    override val noneNativeUiVisibility = NoneNativeUIVisibility(
        hideTopBar = true,
    )
}

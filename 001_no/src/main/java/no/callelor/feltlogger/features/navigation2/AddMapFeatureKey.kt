package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

/** The list of feature templates to add a map feature from. */
data object AddMapFeatureKey : MapScreenConfig() {
    override val transitionType = PaneTransition.SlideInLeft
    override val screenMode = PaneLayout.Sheet
}

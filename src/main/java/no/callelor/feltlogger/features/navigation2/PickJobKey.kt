/*
 * Parameterless key that slides in from the left as a sheet and is held to full-only navigation.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object PickJobKey : NavScreenConfig {
    override val presentation = PaneTransition.SlideInLeft
    override val screenMode = PresentationStyle.Sheet
    override val visibilityScope = NavigationStyle.FullOnly
}

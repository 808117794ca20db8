/*
 * Navigation key with no arguments and a single instance, presented as a fullscreen pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object OnBoardingKey : NavScreenConfig {
    override val presentation = PaneTransition.Fullscreen
}

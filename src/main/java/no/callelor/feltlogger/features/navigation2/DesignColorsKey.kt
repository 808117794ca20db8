/*
 * Navigation key whose screen opens with the full-screen pane transition.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object DesignColorsKey : NavScreenConfig {

    override val screenMode get() = PaneTransition.Fullscreen
}

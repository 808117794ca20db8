/*
 * Navigation key for a screen that enters with a fullscreen pane transition.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object DesignIconsKey : NavScreenConfig {
    override val transition: PaneTransition
        get() = PaneTransition.Fullscreen
}

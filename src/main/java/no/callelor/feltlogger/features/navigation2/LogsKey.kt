/*
 * Navigation key with no arguments and a single data-object instance, presented as a fullscreen
 * pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object LogsKey : NavScreenConfig {
    override val presentation = PaneTransition.Fullscreen
}

/*
 * Navigation key whose display mode is always PaneTransition.Fullscreen, and whose showCloseButton
 * defaults to true.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class FeltLoggLoginKey(val showCloseButton: Boolean = true) : NavScreenConfig {
    override val displayMode: PaneTransition = PaneTransition.Fullscreen
}

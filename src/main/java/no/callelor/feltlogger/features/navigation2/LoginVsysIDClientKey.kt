/*
 * Navigation key holding a nullable org number, presented as a fullscreen pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class LoginVsysIDClientKey(
    val orgNum: String?
) : NavScreenConfig {
    override val presentation = PaneTransition.Fullscreen
}

/*
 * Navigation key holding one required org number, presented as a fullscreen pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class LoginSkogDataClientKey(
    val orgNum: String
) : NavScreenConfig {
    override val presentation = PaneTransition.Fullscreen
}

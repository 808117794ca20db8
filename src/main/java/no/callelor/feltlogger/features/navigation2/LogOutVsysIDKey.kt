/*
 * Navigation key holding an email plus lists of client names and org numbers, presented as a
 * dialog pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class LogOutVsysIDKey(
    val email: String,
    val clientNames: List<String>,
    val orgNums: List<String>
): NavScreenConfig {
    override val presentation = PaneTransition.Dialog
}

/*
 * Key carrying orgNum and clientName, shown with a Dialog transition.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class VsysIDLoginUpdatedKey(
    val orgNum: String,
    val clientName: String
) : NavScreenConfig {
    override val transition: PaneTransition = PaneTransition.Dialog
}

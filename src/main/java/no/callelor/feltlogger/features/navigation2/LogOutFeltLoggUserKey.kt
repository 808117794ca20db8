/*
 * Argument-free navigation config whose screen opens with the dialog pane transition.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object LogOutFeltLoggUserKey : NavScreenConfig {
    override val dialogType: PaneTransition = PaneTransition.Dialog
}

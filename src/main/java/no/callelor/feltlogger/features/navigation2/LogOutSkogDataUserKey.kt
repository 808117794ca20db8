/*
 * Dialog-transition navigation config carrying name and orgNum; equal fields make equal keys.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class LogOutSkogDataUserKey(val name: String, val orgNum: String) : NavScreenConfig {
    override val dialogType: PaneTransition = PaneTransition.Dialog
}

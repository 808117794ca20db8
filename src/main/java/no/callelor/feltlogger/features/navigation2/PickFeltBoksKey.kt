/*
 * Parameterless navigation key whose destination is presented as a bottom sheet.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object PickFeltBoksKey : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

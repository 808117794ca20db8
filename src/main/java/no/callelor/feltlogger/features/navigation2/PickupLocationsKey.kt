/*
 * Parameterless navigation key whose destination opens as a bottom sheet.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object PickupLocationsKey : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

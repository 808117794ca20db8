/*
 * Navigation key that carries a PickType and presents its destination as a bottom sheet.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.library.navigation.PaneTransition

data class PickContractorTeamAndProfileKey(val pickType: PickType) : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

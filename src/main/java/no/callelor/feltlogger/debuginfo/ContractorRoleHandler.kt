/*
 * Turns a contractor role into navigation: each role is logged, then a team-member role sends
 * PickContractorTeamAndProfile with PickType.TeamMember and a team role sends it with
 * PickType.Team on the given event channel.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.common.Logger
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feltlogger.datasources.login.ContractorRole
import no.callelor.feltlogger.datasources.login.TeamMemberRole
import no.callelor.feltlogger.datasources.login.TeamRole
import no.callelor.feltlogger.features.destinations.PickContractorTeamAndProfile
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType

internal class ContractorRoleHandler(
    private val navigateToService: EventChannel,
) : suspend (ContractorRole) -> Unit {
    override suspend fun invoke(role: ContractorRole) {
        // Logged before the type check, so every role is recorded, even one that triggers no
        // navigation.
        Logger.debug("MainActivityViewModel", "Contractor role: $role")
        // Any role that is neither subtype falls to the empty branch and sends no event.
        when (role) {
            is TeamMemberRole -> navigateToService.send(PickContractorTeamAndProfile(PickType.TeamMember))
            is TeamRole -> navigateToService.send(PickContractorTeamAndProfile(PickType.Team))
            else -> {}
        }
    }
}

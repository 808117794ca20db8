/*
 * Destination needing a pick type with no default; the screen mapper reports it as PickTeamMember.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType

data class PickContractorTeamAndProfile(
    val pickType: PickType
) : DefaultDestination()

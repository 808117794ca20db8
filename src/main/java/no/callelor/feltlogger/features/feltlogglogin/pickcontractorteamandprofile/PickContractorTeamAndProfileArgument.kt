/*
 * Navigation argument naming which pick to show, serializable through both kotlinx.serialization
 * and java.io.
 */
package no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile

import kotlinx.serialization.Serializable

@Serializable
data class PickContractorTeamAndProfileArgument(
    val pickType: PickType,
) : java.io.Serializable

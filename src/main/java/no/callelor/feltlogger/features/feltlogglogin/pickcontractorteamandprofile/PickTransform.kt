package no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.contractor.Contractors
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickItem
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickResult
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.SelectContractor
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.SelectProfile
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** The organisation the teams belong to (the client selected for the session). */
internal fun SettingsStore.getMapsFlow(): Flow<String?> = selectedClientOrgNumFlow

/**
 * The picker's rows for [argument]: the organisation's machine teams (picking the chosen one
 * leaves it), or the members of the chosen team (all members while no team is chosen).
 */
internal class PickTransform(
    private val repository: PickContractorTeamRepository,
    private val argument: PickContractorTeamAndProfileArgument,
) : suspend (Contractors, String?) -> Resource<PickResult> {
    override suspend fun invoke(contractors: Contractors, orgNum: String?): Resource<PickResult> = ContentState(
        when (argument.pickType) {
            PickType.Team -> PickResult(ResourceProvider().getString(PageStrings.machineTeam), contractors.teams.map {
                val chosen = it.id == contractors.selectedTeamId
                PickItem(it.id, it.name, chosen, SelectContractor(it.id, !chosen))
            })
            PickType.TeamMember -> PickResult(ResourceProvider().getString(PageStrings.profile), contractors.members
                .filter { contractors.selectedTeamId == null || contractors.selectedTeamId in it.teamIds }
                .map { PickItem(it.userId, "${it.firstName} ${it.lastName}".trim(), it.userId == contractors.selectedProfileId, SelectProfile(it.userId)) })
        }
    )
}

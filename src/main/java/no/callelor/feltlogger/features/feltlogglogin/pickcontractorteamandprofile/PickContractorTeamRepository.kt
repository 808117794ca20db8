/*
 * Feeds the contractor, team and profile picker with data and applies the user's choices. pickFlow
 * combines the contractor list with one value from the settings store's maps flow and moves
 * upstream work onto the dispatcher from Dispatchers.a(). handleIntent writes selections to the
 * same contractor source, then calls dismiss on the event channel or forwards an outcome message
 * to it.
 */
package no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.event.AppMessage
import no.callelor.common.model.event.EventChannel
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.destinations.FinishPage
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.Outcome
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickIntent
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickResult
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.SelectContractor
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.SelectProfile
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.TeamSource
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.util.a

class PickContractorTeamRepository(
    private val teamSource: TeamSource,
    private val teamDataSource: ContractorSource,
    private val accountModel: EventChannel,
    private val navigator: SettingsStore,
    private val clientPicker: OrganizationClientPicker,
) {
    fun pickFlow(
        argument: PickContractorTeamAndProfileArgument,
    ): Flow<Resource<PickResult>> {
        // Nothing is emitted until both sources have produced a value. The maps value is read once
        // with first() and reused for each new contractor list, and first() throws if that flow
        // completes empty.
        return combine(
            teamDataSource.getContractors(),
            flow { emit(navigator.getMapsFlow().first()) },
            PickTransform(this, argument)
        ).flowOn(Dispatchers.a())
    }

    suspend fun handleIntent(intent: PickIntent) {
        Logger.log("PickTeamMemberRepository", "Intent: $intent")
        when (intent) {
            is SelectProfile -> {
                teamDataSource.setSelectedProfile(intent.profileId)
                accountModel.dismiss()
            }

            is SelectContractor -> {
                // checked is passed through, so one intent type both selects and unselects a
                // contractor.
                teamDataSource.setSelectedContractor(intent.contractorId, intent.checked)
                accountModel.dismiss()
            }

            is Outcome -> {
                // Only a FinishPage message clears the client picker's selection before sending,
                // and other messages go out unchanged.
                if (intent.message is FinishPage) {
                    clientPicker.clearSelection()
                }
                // The message must be an AppMessage, or the cast throws before anything is sent,
                // after the selection may already have been cleared.
                accountModel.send(intent.message as AppMessage)
            }
        }
    }
}

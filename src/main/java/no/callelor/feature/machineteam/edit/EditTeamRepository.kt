/*
 * Builds the team edit screen's state and carries out the save, delete and finish commands.
 * observeTeam merges the session, the team, the machine list and a local event flow into one
 * stream of UI models. Save and delete go to the machine repository and navigate back once they
 * succeed. When they fail, they log the error, refresh the team data and report it: save reports
 * through the event flow and delete through the string callback.
 */
package no.callelor.feature.machineteam.edit

import kotlinx.coroutines.Dispatchers as ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.DataResult
import no.callelor.common.model.callback.StringCallback
import no.callelor.common.model.input.DraftStatus
import no.callelor.common.model.input.TeamValidator
import no.callelor.common.model.navigation.Navigator
import no.callelor.common.model.session.SessionStore
import no.callelor.util.ErrorMessages
import no.callelor.util.a
import no.callelor.feature.admin.data.CacheEntity
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.machineteam.edit.command.DeleteMachineTeam
import no.callelor.feature.machineteam.edit.command.EditTeamUiMapper
import no.callelor.feature.machineteam.edit.command.EditTeamUiModel
import no.callelor.feature.machineteam.edit.command.FinishMachineTeam
import no.callelor.feature.machineteam.edit.command.MachineTeamCommand
import no.callelor.feature.machineteam.edit.command.SaveMachineTeam

class EditTeamRepository(private val remote: EditTeamUiMapper,
                         private val teamCache: SessionStore,
                         private val teamStore: MachineRepository,
                         private val validator: TeamValidator,
                         private val navigator: Navigator,
                         private val callback: StringCallback) {

    private val tag = "EditTeamRepository"
    /**
     * Starts as Idle. Because this is a StateFlow, emitting an InputInvalid equal to the current
     * value is dropped, so repeating an identical failure produces no new UI model.
     */
    private val eventFlow = MutableStateFlow<EditTeamEvent>(Idle)

    fun observeTeam(id: Long?): Flow<DataResult<EditTeamUiModel>> {
        // combine waits until all four sources have emitted once. After that it reruns toUiModel
        // with the latest value of each whenever any one of them changes.
        val flow = combine(teamCache.observe(),
                           teamStore.observeMachineTeam(id),
                           teamStore.observeMachines(),
                           eventFlow) { session, team, machines, event ->
            remote.toUiModel(id, session, team, machines, event)
        }

        // Combining and mapping run on the dispatcher returned by ad.a(), while collectors still
        // receive values in their own context.
        return flow.flowOn(ad.a())
    }

    suspend fun handleAction(command: MachineTeamCommand) {
        when (command) {
            is SaveMachineTeam   -> saveTeam(command)
            is DeleteMachineTeam -> deleteTeam(command)
            is FinishMachineTeam -> navigator.navigateBack(true)
        }
    }

    private suspend fun deleteTeam(command: DeleteMachineTeam) {
        // A team the org admin may not edit never reaches the store; only a message is shown.
        if (!command.editableByOrgAdmin) {
            return callback.onMessage(remote.errorMessage())
        }

        try {
            teamStore.deleteMachineTeam(command.machineTeamId)
            // Reached only if the delete did not throw, so the screen closes only after success.
            navigator.navigateBack(true)
        } catch (e: Exception) {
            Logger.error(tag, "Failed to delete team", e)
            // Falls back to the mapper's generic text when ErrorMessages gives no message for the
            // exception.
            val errMsg = ErrorMessages.fromThrowable(e) ?: remote.errorMessage()
            callback.onMessage(errMsg)
            teamStore.refresh(CacheEntity.Team)
        }
    }

    private suspend fun saveTeam(command: SaveMachineTeam) {
        // An existing team that the org admin may not edit is rejected before validation
        if (command.machineTeamId != null && !command.editableByOrgAdmin) {
            // Flags the name invalid and keeps the picked ids, so the form redraws with the user's
            // selections plus the generic error.
            return eventFlow.emit(InputInvalid(name = command.name.copy(invalid = true),
                                               legacySkogDataLoginIds = command.legacySkogDataLoginIds,
                                               pickedGreenBoxIds = command.pickedGreenBoxIds,
                                               errorMessage = remote.errorMessage()))
        }

        // Validation sits outside the try, so an exception thrown here is neither logged nor
        // turned into an error event.
        val inputName = validator.validate(command.name)

        try {
            if (inputName.status != DraftStatus.Valid) {
                // errorMessage stays null, which leaves only the name input's own status to show
                // the problem.
                return eventFlow.emit(InputInvalid(name = inputName,
                                   legacySkogDataLoginIds = command.legacySkogDataLoginIds,
                                   pickedGreenBoxIds = command.pickedGreenBoxIds,
                                   errorMessage = null))
            }

            teamStore.saveMachineTeam(command.orgNum, command.machineTeamId, inputName.text, command.legacySkogDataLoginIds, command.pickedGreenBoxIds)
            // Runs only after a successful save; a save that throws skips this and the navigation.
            teamCache.invalidate()
            navigator.navigateBack(true)
        } catch (e: Exception) {
            Logger.error(tag, "Failed to save team", e)
            // Any failure in the save, the invalidation or the navigation lands here. The team
            // data is refreshed and the form is shown again with the validated name and the error.
            teamStore.refresh(CacheEntity.Team)
            val errMsg = ErrorMessages.fromThrowable(e) ?: remote.errorMessage()
            eventFlow.emit(InputInvalid(name = inputName,
                                        legacySkogDataLoginIds = command.legacySkogDataLoginIds,
                                        pickedGreenBoxIds = command.pickedGreenBoxIds,
                                        errorMessage = errMsg))
        }
    }

}

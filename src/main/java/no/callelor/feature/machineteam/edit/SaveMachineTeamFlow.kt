/*
 * Turns one model event, the loaded team, the admin data and the form state into the edit screen's
 * next UI model result, with EditTeamRepository building every model. A failed input result wins
 * over the event. Otherwise Refresh reloads, Save prepares a model only when both results are
 * Success, and any other case gives an empty model.
 */
package no.callelor.feature.machineteam.edit

import no.callelor.common.model.ModelResult
import no.callelor.common.model.DataResult
import no.callelor.common.model.DataError
import no.callelor.common.model.Success
import no.callelor.common.model.hasFailure
import no.callelor.common.model.event.ModelEvent
import no.callelor.common.model.event.Refresh
import no.callelor.common.model.event.Save
import no.callelor.feature.admin.data.AdminDataDto
import no.callelor.feature.admin.data.Team
import no.callelor.feature.machineteam.edit.command.EditTeamRepository
import no.callelor.feature.machineteam.edit.command.EditTeamUiModel

// Builds the next edit screen model from the latest event, the loaded team, the admin data and the form state.
internal class SaveMachineTeamFlow(
    private val repository: EditTeamRepository,
    private val machineTeamIdToEdit: Long?,
) {
    suspend operator fun invoke(modelEvent: ModelEvent,
                                teamResult: ModelResult<Team?>,
                                adminDataResult: ModelResult<AdminDataDto>,
                                formState: TeamFormState
    ) : DataResult<EditTeamUiModel> {

        // Checked before the event, so even a Refresh yields DataError while the team or admin
        // data has failed.
        if (hasFailure(listOf(teamResult, adminDataResult))) {
            return DataError()
        }

        return when {
            modelEvent is Refresh -> repository.loadTeamDetails()
            // A null organization or organization number makes Save return the repository's error
            // message instead of preparing a model.
            modelEvent is Save && teamResult is Success && adminDataResult is Success ->
                repository.prepareTeamModel(
                    orgNum = adminDataResult.value.organization?.number ?: return repository.loadErrorMessage(),
                    machineTeamId = machineTeamIdToEdit,
                    team = teamResult.value,
                    teamFeltBokses = adminDataResult.value.feltBoks,
                    formState
                )
            else -> repository.emptyUiModel()
        }
    }
}

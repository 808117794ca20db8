/*
 * Turns a user action and the loaded team member and admin results into the next screen data
 * result, delegating all work to the repository reached through pickRepository. The checks run in
 * a fixed order: missing inputs first, then Delete, then Save with both results successful;
 * anything else yields the repository's empty result.
 */
package no.callelor.feature.editteammember.logic

import no.callelor.common.model.DataResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.OrgRequestParams
import no.callelor.common.model.Success
import no.callelor.common.model.anyMissing
import no.callelor.common.model.action.Delete
import no.callelor.common.model.action.EditAction
import no.callelor.common.model.action.Save
import no.callelor.feature.admin.data.AdminDataDto
import no.callelor.feature.admin.data.TeamMember
import no.callelor.feature.editteammember.model.EditTeamMemberUiModel

internal class UiStateCombiner(
    private val pickRepository: PickRepository,
    private val idToEdit: Long?
) {

    /**
     * The state argument is used only when saving, where it is passed through to saveMember
     * unchanged.
     */
    suspend operator fun invoke(
        action: EditAction,
        teamMember: ModelResult<TeamMember>,
        admin: ModelResult<AdminDataDto>,
        state: EditTeamMemberState
    ): DataResult<EditTeamMemberUiModel> {
        val resultsInput = listOf<ModelResult<*>>(
            admin,
            teamMember
        )
        // When anyMissing reports either result as missing, no repository call is made.
        if (resultsInput.anyMissing()) {
            return OrgRequestParams()
        }

        // Delete is checked before the Success checks, so it runs even if teamMember or admin did
        // not succeed, as long as neither is missing.
        if (action is Delete) {
            return pickRepository.repository.deleteMember()
        }
        return if (action is Save && teamMember is Success && admin is Success) {
            val orgNum = admin.data.organization?.number
            // Without an organization number nothing is saved, and the repository's teams are
            // loaded instead.
            if (orgNum != null) {
                return pickRepository.repository.saveMember(
                    orgNum,
                    action.value,
                    idToEdit,
                    teamMember.data,
                    admin.data.teams,
                    state
                )
            } else {
                pickRepository.repository.loadTeams()
            }
        } else {
            pickRepository.repository.empty()
        }
    }
}

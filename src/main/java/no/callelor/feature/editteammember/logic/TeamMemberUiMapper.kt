package no.callelor.feature.editteammember.logic

import app.alvozo.strings.Res
import app.alvozo.strings.admin_user_no_teams
import app.alvozo.strings.failed_to_save_org_not_created
import no.callelor.common.model.DataResult
import no.callelor.common.model.DialogModel
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Outcome
import no.callelor.common.model.input.OrgTextInput
import no.callelor.common.model.input.OrgTextInputType
import no.callelor.common.model.strings.StringResolver
import no.callelor.feature.admin.data.Team
import no.callelor.feature.admin.data.TeamMember
import no.callelor.feature.editteammember.model.DeleteIntent
import no.callelor.feature.editteammember.model.EditTeamMemberUiModel
import no.callelor.feature.editteammember.model.NoTeams
import no.callelor.feature.editteammember.model.PickMachineTeam
import no.callelor.feature.editteammember.model.Teams

/** Builds the team member screen's model from the saved member, the organisation's teams and the form's state. */
class TeamMemberUiMapper(private val strings: StringResolver) {
    /** Shown while the member is deleted. */
    fun deleteMember(): DataResult<EditTeamMemberUiModel> = LoadingState

    fun empty(): DataResult<EditTeamMemberUiModel> = LoadingState

    /** A member can only be saved in an organisation. */
    suspend fun loadTeams(): DataResult<EditTeamMemberUiModel> = DialogModel(strings.resolve(Res.string.failed_to_save_org_not_created))

    /** The form with what the user entered when [state] refused it, else with the saved member; [title] heads the team picker. */
    internal suspend fun saveMember(orgNum: String, title: String, idToEdit: Long?, member: TeamMember, teams: List<Team>, state: EditTeamMemberState): DataResult<EditTeamMemberUiModel> {
        val invalid = state as? InputInvalid
        val picked = invalid?.pickedTeamIds ?: member.teamIds
        val machineTeam = if (teams.isEmpty()) NoTeams(strings.resolve(Res.string.admin_user_no_teams))
        else PickMachineTeam(title, teams.map { Teams(it.id, it.name, it.editableByOrgAdmin) }, picked)
        return Outcome(
            EditTeamMemberUiModel(
                orgNum = orgNum,
                userId = idToEdit,
                mobile = invalid?.mobileNumber ?: OrgTextInput(OrgTextInputType.Mobile, member.mobileNumber),
                firstName = invalid?.firstName ?: OrgTextInput(OrgTextInputType.FirstName, member.firstName),
                lastName = invalid?.lastName ?: OrgTextInput(OrgTextInputType.LastName, member.lastName),
                email = invalid?.email ?: OrgTextInput(OrgTextInputType.Email, member.email),
                machineTeam = machineTeam,
                deleteIntent = idToEdit?.let { DeleteIntent(it) },
                errorMessage = invalid?.errorMessage,
            )
        )
    }
}

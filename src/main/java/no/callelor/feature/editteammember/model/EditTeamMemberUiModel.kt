/*
 * Screen data for editing a team member: org number, nullable user id, four text inputs,
 * team-picking state, optional delete intent and error message.
 */
package no.callelor.feature.editteammember.model

import no.callelor.common.model.input.OrgTextInput

data class EditTeamMemberUiModel(
    val orgNum: String,
    val userId: Long?,
    val mobile: OrgTextInput,
    val firstName: OrgTextInput,
    val lastName: OrgTextInput,
    val email: OrgTextInput,
    val machineTeam: MachineTeamState,
    val deleteIntent: DeleteIntent?,
    val errorMessage: String?
)

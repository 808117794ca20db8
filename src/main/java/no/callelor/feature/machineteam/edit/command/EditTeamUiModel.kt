/*
 * Carries everything the edit-team screen shows, as built by EditTeamRepository.prepareTeamModel.
 */
package no.callelor.feature.machineteam.edit.command

import no.callelor.common.model.input.OrgTextInput

/**
 * feltBokses is null when no box list was supplied.
 */
data class EditTeamUiModel(
    val orgNum: String,
    val machineTeamId: Long?,
    val editableByOrgAdmin: Boolean,
    val name: OrgTextInput,
    val legacySkogDataLoginIds: List<Long>,
    val feltBokses: FeltBoksResult?,
    val readOnlyMessage: String?,
    val deleteIntent: DeleteMachineTeam?,
    val errorMessage: String?,
)

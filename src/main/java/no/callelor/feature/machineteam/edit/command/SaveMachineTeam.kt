/*
 * Command holding a team's form values: org number, optional team id, name and two id lists.
 */
package no.callelor.feature.machineteam.edit.command

import no.callelor.common.model.input.OrgTextInput

data class SaveMachineTeam(
    val orgNum: String,
    val machineTeamId: Long?,
    val editableByOrgAdmin: Boolean,
    val name: OrgTextInput,
    val legacySkogDataLoginIds: List<Long>,
    val pickedGreenBoxIds: List<Long>,
): MachineTeamCommand()

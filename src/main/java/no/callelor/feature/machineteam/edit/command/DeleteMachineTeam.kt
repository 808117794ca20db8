/*
 * Command naming one machine team by id, plus its org-admin editability flag.
 */
package no.callelor.feature.machineteam.edit.command

data class DeleteMachineTeam(
    val machineTeamId: Long,
    val editableByOrgAdmin: Boolean,
): MachineTeamCommand()

/*
 * Team section state listing selectable teams under a title, holding a list of picked team ids.
 */
package no.callelor.feature.editteammember.model

data class PickMachineTeam(
    val title: String,
    val teams: List<Teams>,
    val pickedTeamId: List<Long>
) : MachineTeamState()

/*
 * Sealed root of the team section's states; NoTeams and PickMachineTeam extend it.
 */
package no.callelor.feature.editteammember.model

sealed class MachineTeamState

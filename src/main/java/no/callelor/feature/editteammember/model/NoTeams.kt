/*
 * Team section state that shows only a message when there are no teams to pick.
 */
package no.callelor.feature.editteammember.model

data class NoTeams(val message: String) : MachineTeamState()

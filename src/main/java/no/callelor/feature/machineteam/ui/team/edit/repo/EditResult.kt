/*
 * Names the machine team edit UI model as the editor's result type.
 */
package no.callelor.feature.machineteam.ui.team.edit.repo

typealias EditResult = no.callelor.feature.machineteam.edit.command.EditTeamUiModel

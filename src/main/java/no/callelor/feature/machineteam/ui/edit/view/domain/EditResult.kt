/*
 * Names the team member edit model as this package's edit result.
 */
package no.callelor.feature.machineteam.ui.edit.view.domain

typealias EditResult = no.callelor.feature.editteammember.model.EditTeamMemberUiModel

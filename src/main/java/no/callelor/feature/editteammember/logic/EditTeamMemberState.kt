package no.callelor.feature.editteammember.logic

/** The form's last state; [Idle] shows the saved member. */
internal sealed class EditTeamMemberState

internal data object Idle : EditTeamMemberState()

package no.callelor.feature.editteammember.model

import no.callelor.common.model.input.OrgTextInput

/** What the user asked the team member screen to do. */
sealed class PickIntent

/** Saves the member [userId] (a new one when null) of [orgNum] in the picked teams. */
data class SaveIntent(
    val orgNum: String,
    val userId: Long?,
    val mobile: OrgTextInput,
    val firstName: OrgTextInput,
    val lastName: OrgTextInput,
    val email: OrgTextInput,
    val pickedTeamIds: List<Long>,
) : PickIntent()

data class DeleteIntent(val userId: Long) : PickIntent()

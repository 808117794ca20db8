/*
 * Carries the form's four text inputs, the picked team ids and an optional error message as an
 * EditTeamMemberState.
 */
package no.callelor.feature.editteammember.logic

import no.callelor.common.model.input.OrgTextInput

internal data class InputInvalid(
    val mobileNumber: OrgTextInput,
    val firstName: OrgTextInput,
    val lastName: OrgTextInput,
    val email: OrgTextInput,
    val pickedTeamIds: List<Long>,
    val errorMessage: String?
) : EditTeamMemberState()

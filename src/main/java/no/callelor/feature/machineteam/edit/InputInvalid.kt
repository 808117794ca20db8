/*
 * Failed-save event that holds the name input, the picked login and box ids, and an optional error
 * text.
 */
package no.callelor.feature.machineteam.edit

import no.callelor.common.model.input.OrgTextInput

internal data class InputInvalid(val name: OrgTextInput,
                                 val legacySkogDataLoginIds: List<Long>,
                                 val pickedGreenBoxIds: List<Long>,
                                 val errorMessage: String?): EditTeamEvent()

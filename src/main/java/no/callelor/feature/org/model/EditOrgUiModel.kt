/*
 * Holds the org edit form's text fields and an optional error message.
 */
package no.callelor.feature.org.model

import no.callelor.common.model.input.OrgTextInput

data class EditOrgUiModel(val textInputs: List<OrgTextInput>, val errorMessage: String?)

/*
 * Action carrying the user's text inputs when saving org info.
 */
package no.callelor.feature.org.model

import no.callelor.common.model.input.OrgTextInput

data class SaveOrgInfo(val userTextInput: List<OrgTextInput>) : OrgInfoAction()

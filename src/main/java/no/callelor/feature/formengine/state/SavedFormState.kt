/*
 * Holds a form's user input entries together with its attachments.
 */
package no.callelor.feature.formengine.state

import no.callelor.feature.formengine.attachments.FormAttachmentDtos

data class SavedFormState(
    val userInput: List<FormInputEntry>,
    val attachments: FormAttachmentDtos,
)

/*
 * Bundles a form's image and map image attachment lists into one snapshot value.
 */
package no.callelor.feature.formengine.attachments

data class FormAttachmentDtos(
   val imageAttachmentList: List<ImageAttachmentDto>,
   val mapImageAttachmentList: List<NewMapImageAttachmentDto>
)

package no.callelor.feature.formengine.attachments

import no.callelor.common.GeoJpg

/** An image attached to the input [fieldId], kept at [attachmentStorePath]. */
data class ImageAttachmentDto(
    val fieldId: String,
    val attachmentStorePath: String,
    val fileName: String,
    val caption: String,
)

/** Where a form's image attachments are kept. */
fun interface ImageAttachmentStore {
    suspend fun save(fieldId: String, path: String, fileName: String, caption: String)
}

/** A map image is known by its id. */
internal val GeoJpg.path: String get() = id

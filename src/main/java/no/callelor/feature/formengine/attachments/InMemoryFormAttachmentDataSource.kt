/*
 * Holds a form's image attachments and map image attachments in memory as two state flows, each
 * replaced with a new list on every change. The combined attachments flow emits a
 * FormAttachmentDtos snapshot when either list changes, while the plain getters read the current
 * lists synchronously. Map images are added one at a time and removed by path. Image attachments
 * are written to an ImageAttachmentStore, and clearing empties one or both lists.
 */
package no.callelor.feature.formengine.attachments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import no.callelor.common.Logger
import no.callelor.feature.formengine.attachments.ImageAttachmentStore

class InMemoryFormAttachmentDataSource {
    private val logTag = "FormAttachmentInMemoryHolderDataSource"
    private val imageAttachmentsFlow =
        MutableStateFlow<List<ImageAttachmentDto>>(listOf())
    private val mapImageAttachmentsFlow =
        MutableStateFlow<List<NewMapImageAttachmentDto>>(listOf())

    /**
     * Because a StateFlow always holds a value, combine emits as soon as attachments is collected
     * (two empty lists at first) and again after each change to either list.
     */
    val attachments: Flow<FormAttachmentDtos> =
        combine(imageAttachmentsFlow, mapImageAttachmentsFlow) { imageAttachments, mapImageAttachments ->
            FormAttachmentDtos(
                imageAttachmentList = imageAttachments,
                mapImageAttachmentList = mapImageAttachments
            )
        }

    val imageAttachments: List<ImageAttachmentDto>
        get() = imageAttachmentsFlow.value

    val mapImageAttachments: List<NewMapImageAttachmentDto>
        get() = mapImageAttachmentsFlow.value

    suspend fun addMapImage(image: NewMapImageAttachmentDto) {
        // Copies into a new list before adding, since StateFlow compares by equality and would not
        // emit for a change made inside the list it already holds.
        val newMapList = mapImageAttachmentsFlow.value.toMutableList()
        newMapList.add(image)
        mapImageAttachmentsFlow.emit(newMapList)
    }

    /**
     * Makes one store call per attachment, in list order; an empty list makes no calls.
     */
    suspend fun saveImageAttachments(store: ImageAttachmentStore) {
        imageAttachments.forEach {
            store.save(it.fieldId, it.attachmentStorePath, it.fileName, it.caption)
        }
    }

    suspend fun removeImageAttachments(fieldId: String, imagePath: String, store: ImageAttachmentStore) {
        //Find all image attachments for field, and remove the one where attachmentStorePath = imagePath
        imageAttachmentsFlow.value.filter { it.fieldId == fieldId && it.attachmentStorePath == imagePath }.forEach {store.save(it.fieldId, it.attachmentStorePath, it.fileName, it.caption)
            // old - it drops only the first element equal to it. Because filter ran on a snapshot,
            // each match gets its own update.
            imageAttachmentsFlow.update { old -> old - it }
        }
    }

    suspend fun removeMapImageAttachments(imagePath: String) {
        // Every map image with that path goes in one emit. An unknown path gives an equal list,
        // which StateFlow does not re-emit.
        mapImageAttachmentsFlow.emit(
            mapImageAttachmentsFlow.value.filter { it.pbGeoJpg.path != imagePath } //Remove where it.pbGeoJpg.path = imagePath
        )
    }

    suspend fun clearImageAttachments() {
        Logger.info(logTag, "Clear image attachments")
        imageAttachmentsFlow.emit(emptyList())
    }

    suspend fun clearAllAttachments() {
        Logger.info(logTag, "Clear attachments")
        // These are two separate emits, so a collector may first see a snapshot with images empty
        // but map images still present.
        imageAttachmentsFlow.emit(emptyList())
        mapImageAttachmentsFlow.emit(emptyList())
    }
}

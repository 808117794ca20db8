package no.callelor.feltlogger.features.job.attachments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.openFilePicker
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.features.destinations.OpenLocalFile

/** The current job's attachments: listed from the rows on this machine, fetched from and sent to SkogData. */
class AttachmentsViewModel(
    private val jobs: SkogJobSource,
    private val syncer: AttachmentSyncer,
    private val server: SkogDataAttachmentSource,
    private val events: EventChannel,
) : ViewModel() {
    private val tag = "AttachmentsViewModel"
    val attachments = MutableStateFlow<List<Attachement>>(emptyList())

    private suspend fun onJob(block: suspend (JobRecord) -> Unit) {
        val job = jobs.currentJob() ?: return
        try {
            block(job)
        } catch (e: Exception) {
            Logger.error(tag, "Attachment action failed", e)
        }
        attachments.value = AttachmentFlow(flowOf(syncer.localRepository.getAttachments(job.orgNum, job.orderId))).first()
    }

    suspend fun refresh() = onJob { }

    /** Fetches the order's attachment list from the server. */
    suspend fun sync() = onJob { syncer.syncFromServer(it.orgNum, it.orderId) }

    /** Stores [file] as the order's attachment and uploads it. */
    suspend fun attach(file: File) = onJob { syncer.uploadFile(it.toJobMinimal(), file.name, file.readBytes()) }

    /** Lets the user pick a file and attaches it; the picker runs in the view model's scope, as Settings' folder choice does. */
    fun pickAndAttach() = viewModelScope.launch { FileKit.openFilePicker(mode = FileKitMode.Single)?.file?.let { attach(it) } }

    /** Uploads the rows kept only in the app, then those on the box. */
    suspend fun uploadPending() = onJob { job ->
        syncer.localRepository.getAttachments(job.orgNum, job.orderId)
            .filter { it.syncStatus == AttachmentLocation.ONLY_APP }
            .forEach { syncer.uploadAttachment(it) }
        syncer.pushToServer(job.orgNum, job.orderId)
    }

    suspend fun download(attachment: Attachement) = onJob { job ->
        val row = attachment.attachmentDb
        val file = syncer.fileStore.saveFile(server.downloadAttachment(row.orgNum, row.fileId, row.fileName), job.toJobMinimal())
        syncer.localRepository.save(row.copy(localPath = file.absolutePath))
    }

    fun open(attachment: Attachement) =
        events.navigate(OpenLocalFile(attachment.attachmentDb.localPath, attachment.attachmentDb.fileName))
}

package no.callelor.library.core.data.services

import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource

/** Uploads files of the current job to its order. */
class SyncRunner(private val attachments: SkogDataAttachmentSource, private val jobs: SkogJobSource) {
    suspend fun upload(fileName: String, fileUri: String) {
        val job = checkNotNull(jobs.currentJob()) { "No job to upload $fileName to" }
        attachments.upload(job.orgNum, job.orderId, fileUri, fileName)
    }

    companion object {
        const val FLAGS = 0
    }
}

/** The device's location service, as the volume report is given it. */
class LocationService {
    companion object {
        const val FLAGS = 0
    }
}

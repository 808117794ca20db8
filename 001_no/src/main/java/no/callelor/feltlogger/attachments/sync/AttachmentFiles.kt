package no.callelor.feltlogger.attachments.sync

import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.go.dtos.AttachmentInfoDto
import no.callelor.feltlogger.datasources.go.dtos.AttachmentUpload
import no.callelor.feltlogger.datasources.targets.TargetChecks
import okio.ByteString.Companion.toByteString

/** Writes [fileData] as the job's attachment [orderInfo] (its file name) into the job's folder. */
fun FileStorageDataSource.saveDataFile(job: JobMinimal, orderInfo: String, fileData: ByteArray?): AttachmentInfoDto {
    val fileId = TargetChecks.joinKey(job.orgNum, job.orderId, orderInfo)
    val file = saveFile(AttachmentUpload(fileId, orderInfo, (fileData ?: ByteArray(0)).toByteString()), job)
    return AttachmentInfoDto(fileId, orderInfo, file.lastModified())
}

/** After a sync: the job's rows whose local file is gone lose their path, so the next download fetches them again. */
internal fun AttachmentSyncer.reLinkAttachmentsOnJobChange(job: JobMinimal, moving: Boolean) {
    localRepository.getAttachments(job.orgNum, job.orderId)
        .filter { it.localPath.isNotEmpty() && !FileStorageDataSource.fileExists(it.localPath) }
        .forEach { localRepository.save(it.copy(localPath = "")) }
}

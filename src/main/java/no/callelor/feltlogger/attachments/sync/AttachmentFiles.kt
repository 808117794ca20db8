package no.callelor.feltlogger.attachments.sync

import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobMinimal
import java.util.Date
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.datasources.go.dtos.AttachmentUpload
import no.callelor.feltlogger.datasources.targets.TargetChecks
import okio.ByteString.Companion.toByteString

/**
 * Writes [fileData] as the job's attachment [orderInfo] (its file name) into the job's folder and
 * gives the row for it, kept only in the app until it is uploaded (as SaveDataFileLambda does).
 */
fun FileStorageDataSource.saveDataFile(job: JobMinimal, orderInfo: String, fileData: ByteArray?): AttachmentLocalDb {
    val fileId = TargetChecks.joinKey(job.orgNum, job.orderId, orderInfo)
    val file = saveFile(AttachmentUpload(fileId, orderInfo, (fileData ?: ByteArray(0)).toByteString()), job)
    return AttachmentLocalDb(job.orgNum, job.orderId, orderInfo, fileId, orderInfo, file.absolutePath, "", AttachmentLocation.ONLY_APP, null, Date().time)
}

/** Stores the saved file's row as a pending upload, once the file is on disk. */
internal fun AttachmentSyncer.createAttachment(saved: AttachmentLocalDb, orgNum: String, orderId: String): AttachmentLocalDb? =
    localRepository.insertAttachment(saved, AttachmentLocation.ONLY_APP)

/** After a sync: the job's rows whose local file is gone lose their path, so the next download fetches them again. */
internal fun AttachmentSyncer.reLinkAttachmentsOnJobChange(job: JobMinimal, moving: Boolean) {
    localRepository.getAttachments(job.orgNum, job.orderId)
        .filter { it.localPath.isNotEmpty() && !FileStorageDataSource.fileExists(it.localPath) }
        .forEach { localRepository.save(it.copy(localPath = "")) }
}

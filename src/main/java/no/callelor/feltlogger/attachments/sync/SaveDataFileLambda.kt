/*
 * Saves attachment bytes produced in the app to a file and records them as an app-only attachment.
 * The fileId is built by joinKey from the org number, order id and file name. The bytes go through
 * f_2's a() before fileStore writes them. The new local record is inserted and returned.
 */
package no.callelor.feltlogger.attachments.sync

import java.util.Date

import l.f_2

import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.go.dtos.AttachmentUpload
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.datasources.targets.TargetChecks

/***
 * Internal class for saving attachment data
 */
internal class SaveDataFileLambda(
    private val jobMinimal: JobMinimal,
    private val fileName: String,
    private val syncer: AttachmentSyncer,
    private val data: ByteArray
) : suspend () -> AttachmentLocalDb {

    override suspend operator fun invoke() =
        TargetChecks.joinKey(jobMinimal.orgNum, jobMinimal.orderId, fileName).let { fileId ->
            val file = syncer.fileStore.saveFile(
                AttachmentUpload(fileId, fileName, with(f_2) { data.a() }),
                jobMinimal
            )
            // The file name fills two positions, and the creation time in milliseconds goes last.
            val attachmentDb = AttachmentLocalDb(
                jobMinimal.orgNum,
                jobMinimal.orderId,
                fileName,
                fileId,
                fileName,
                file.absolutePath,
                "",
                AttachmentLocation.ONLY_APP,
                null,
                Date().time
            )
            // This runs only after saveFile returns, so a failed save throws before any record is
            // inserted.
            syncer.localRepository.insertAttachment(attachmentDb, AttachmentLocation.ONLY_APP)
            attachmentDb
        }

}

/*
 * Keeps one order's attachments in step between the local attachment database and the SkogData
 * server. syncFromServer fetches the job, reconciles the server's file list into local records,
 * then relinks attachments to the job. pushToServer and uploadFile send local files up through
 * uploadAttachment, which uses markUploaded to change a record's location after a successful
 * upload. The order's mutex from getMutex is shared by syncAttachments, uploadAttachment and
 * uploadFile's withLock, so a download pass and uploads for the same order never overlap.
 */
package no.callelor.feltlogger.attachments.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.go.dtos.AttachmentInfoDto
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.datasources.targets.isBox
import no.callelor.feltlogger.datasources.targets.isServer
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.util.d
import no.callelor.feltlogger.attachments.sync.PendingUploads.getMutex
import no.callelor.feltlogger.attachments.sync.PendingUploads.mergeSourceInfo
import no.callelor.feltlogger.attachments.sync.PendingUploads.withLock

class AttachmentSyncer (
    private val skogDataJobs: SkogJobSource,
    private val skogDataSource: SkogDataAttachmentSource,
    private val connectivity: CommonDataSource,
    internal val localRepository: AttachmentRepository,
    internal val fileStore: FileStorageDataSource,
) {
    val tag = "SYNC_ATTACHMENT_SkogData"


    /**
     * Any exception from getJob, the reconcile pass or the relinking gives NotConnected, the same
     * result as having no internet. ConnectedToSkogData comes back only when all three finish.
     * Because the job is fetched first, a getJob failure leaves every local record untouched.
     */
    suspend fun syncFromServer(orgNum: String, orderId: String): AttachmentSyncStatus {
        if (!connectivity.hasInternet()) {
            Logger.info(tag, "Not syncing files from Server to App. Missing internet.")
            return AttachmentSyncStatus.NotConnected

        }
        Logger.info(tag, "Start syncing files from Server to App")
        return try {
            val job = skogDataJobs.getJob(orderId, orgNum)
            syncAttachments(orgNum, orderId)
            val jobConverted = job.toJobMinimal()
            withContext(Dispatchers.d()) {
                reLinkAttachmentsOnJobChange(jobConverted, moving = false)
            }
            AttachmentSyncStatus.ConnectedToSkogData

        } catch (e: Exception) {
            Logger.error(tag, "Failed to download attachment to app", e)
            AttachmentSyncStatus.NotConnected
        }

    }
    /**
     * Uploads run one after another, and uploadAttachment throws on a failed upload. The first
     * failure therefore ends the loop, the remaining attachments are not tried, and the result is
     * NotConnected.
     */
    suspend fun pushToServer(orgNum: String, orderId: String): AttachmentSyncStatus  {
        return if (!connectivity.hasInternet()) {
            AttachmentSyncStatus.NotConnected
        } else {
            try {
                withContext(Dispatchers.d()) {
                    // Upload the attachments that are stored on the box
                    val attachments = localRepository.getAttachments(orgNum, orderId).filter { isBox(it) }
                    attachments.forEach { a ->
                        uploadAttachment(a)
                    }
                }
                AttachmentSyncStatus.ConnectedToSkogData
            } catch (e: Exception) {
                Logger.error(tag, "Failed to push attachment from box to server", e)
                AttachmentSyncStatus.NotConnected
            }
        }
    }

    /**
     * A BOX record becomes SERVER_AND_BOX and any other status becomes SERVER. For example, an
     * ONLY_APP record that uploads becomes SERVER. The upload's Boolean is returned whether or not
     * a save happened.
     */
    private suspend fun markUploaded(a: AttachmentLocalDb): Boolean {
        val success = skogDataSource.upload(a.orgNum, a.orderId, a.localPath, a.fileName)
        if (success) {
            val newStatus = when (a.syncStatus) {
                AttachmentLocation.BOX -> AttachmentLocation.SERVER_AND_BOX
                else -> AttachmentLocation.SERVER
            }
            // The record is saved only after the upload reports success, so a failed upload leaves
            // the local status unchanged and it can be retried.
            // It is dated now, after the server dated its copy, so the next sync keeps it (and its file).
            localRepository.save(
                a.copy(syncStatus = newStatus, lastChanged = System.currentTimeMillis())
            )
        }
        return success
    }

    /**
     * The lookup uses fileId, not fileName, and returns null when the record has since been
     * deleted.
     */
    private suspend fun findLocal(a: AttachmentLocalDb): AttachmentLocalDb? {
        return localRepository.getAttachment(a.orgNum, a.orderId, a.fileId)
    }


    /**
     * The lock is held across the network fetch as well as the local writes. Uploads for the same
     * order wait until the pass ends, and finally releases the lock even when the fetch throws.
     */
    private suspend fun syncAttachments(orgNum: String, orderId: String) {
        val mutex = getMutex(orgNum, orderId)
        mutex.lock() // Wait for other threads to finish before starting here
        try {
            val serverAttachments = skogDataSource.getAttachments(orgNum, orderId)
            Logger.info(tag, "SkogData attachments size: ${serverAttachments.size}")
            reconcileAttachments(orgNum, orderId, serverAttachments)
        } finally {
            mutex.unlock() // Allow other threads to continue
        }
    }

    /**
     * Server and local records are matched by fileName only. A local record with no same-named
     * server entry is never touched in step 1.
     */
    private suspend fun reconcileAttachments(
        orgNum: String,
        orderId: String,
        serverAttachments: List<AttachmentInfoDto>
    ) {
        val localAttachments = localRepository.getAttachments(orgNum, orderId)

        // Step 1: Process server attachments and save them to local database
        val savedAttachments = serverAttachments.mapNotNull { serverAttachment ->
            val existingLocalAttachment =
                localAttachments.find { it.fileName == serverAttachment.fileName }
            // Only server entries for which isOutdated holds, given the local record or null, are
            // rebuilt and combined with the existing record. The rest give null and are dropped
            // from savedAttachments.
            if (existingLocalAttachment.isOutdated(serverAttachment.lastModified)) {
                val newLocalFormat = createAttachment(serverAttachment, orgNum, orderId)
                val mergedAttachment =
                    mergeSourceInfo(newLocalFormat, existingLocalAttachment)
                Logger.info(tag, "Save new attachment $mergedAttachment")
                localRepository.save(mergedAttachment) // Keep successfully saved attachments
            } else {
                null
            }
        }
        Logger.info(tag, "Attachments saved to db: ${savedAttachments.size}")

        // Step 2: Remove attachments that only exists locally if they used to be on the server
        val serverAttached = localAttachments.filter { isServer(it) }
        val attachmentsToDelete = serverAttached.filter { local ->
            serverAttachments.none { it.fileName == local.fileName }
        }
        // Example: a SERVER record missing from the server list is deleted. A record that isBox
        // accepts keeps its row as BOX. Any other server-located record stays as ONLY_APP.
        attachmentsToDelete.forEach { a ->
            if (a.syncStatus == AttachmentLocation.SERVER) {
                Logger.info(tag,"Attachment no longer on server. Delete!. File: ${a.fileName}")
                localRepository.delete(a)
            } else if (isBox(a)) {
                Logger.info(tag,"Attachment no longer on server. Only box. File: ${a.fileName}")
                localRepository.save(a.copy(syncStatus = AttachmentLocation.BOX))
            } else {
                Logger.info(tag,"Attachment no longer on server. Only app. File: ${a.fileName}")
                localRepository.save(a.copy(syncStatus = AttachmentLocation.ONLY_APP))
            }
        }




    }

    /**
     * The file is written and its record built under the order's lock, and only if findJob still
     * finds the job. When withLock yields null, the ?.let skips the upload.
     */
    suspend fun uploadFile(
        job: JobMinimal,
        orderInfo: String,
        fileData: ByteArray?,
    ) = withLock(
        getMutex (job.orgNum, job.orderId),
        job.orderId,
        orderInfo,
        { skogDataJobs.findJob(job.orderId, job.orgNum) != null },
        {
            val locallySavedFile = fileStore.saveDataFile(
                job = job,
                orderInfo = orderInfo,
                fileData = fileData
            )
            val attachmentSource = createAttachment(locallySavedFile, job.orgNum, job.orderId)
            // uploaded below, once the order's lock is let go: uploadAttachment takes the same lock
            attachmentSource

        }
    )?.let { uploadAttachment(it) }


    /**
     * A record that is gone or already on the server is skipped, so a second call for the same
     * file waits for the lock and then returns without uploading. A failed upload throws after
     * finally has released the lock.
     */
    suspend fun uploadAttachment(a: AttachmentLocalDb) {
        val mutex = getMutex(a.orgNum, a.orderId)
        mutex.lock() // Wait for other threads to finish before starting here
        try {
            val attachment = findLocal(a)
            // The check reads the stored record rather than the caller's copy, since another
            // holder of the lock may have uploaded or replaced it.
            if (attachment == null || isServer(attachment)) {
                Logger.info(
                    tag,
                    "${a.fileName} already uploaded or replaced. Not uploading again"
                )
                return
            }

            val success = markUploaded(attachment)
            if (!success) {
                throw IllegalStateException("Upload of ${attachment.fileName} to SkogData failed")
            }
        } finally {

            mutex.unlock() // Allow other threads to continue
        }
    }

    /**
     * Only the first record whose fileName matches is deleted, and only from the local repository.
     * No server call is made, and no match does nothing.
     */
    suspend fun deleteLocalAttachment(orgNum: String, orderId: String, fileName: String) {
        // Find attachment and remove it
        val attachment = localRepository.getAttachments(orgNum, orderId).find {
            it.fileName == fileName
        }
        Logger.debug(tag, "Delete local attachment: $attachment")
        if (attachment != null) {
            localRepository.delete(attachment)
        }
    }

}

/*
 * Reconciles an order's box attachments with local records, skipping those already flagged server
 * or failing the key check, and handles each remaining one under the order's mutex. It returns one
 * Boolean per handled attachment and logs how many are true.
 */
package no.callelor.feltlogger.attachments.sync

import kotlinx.coroutines.sync.withLock
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.targets.isKeyValid
import no.callelor.feltlogger.datasources.targets.isServer

internal suspend fun AttachmentSyncer.uploadFiles(orgNum: String, orderId: String): List<Boolean> {
    Logger.info(TAG, "Upload from box to skogdata")
    val attachmentsInBox = box.listAttachments(orgNum, orderId)
    val attachmentsToUpload = attachmentsInBox.filterNot { it.isServer() }
    val uploaded = attachmentsToUpload.filter { attachment ->
        attachment.isKeyValid()
    }.map { attachment ->
        getMutex(orgNum, orderId).withLock {
            // This gives true without calling markUploaded when no local record exists or the
            // record is already server. Otherwise it is markUploaded's result.
            val local = findLocal(attachment)
            // If we actually have found the local attachment,
            // and it's not pending upload, we assert that the
            // upload itself was successful.
            local == null || local.isServer() || markUploaded(local)
        }
    }.let {
        val numUploaded = it.count { it }
        Logger.info(TAG, "Uploaded $numUploaded / ${it.size} files from machine to skogdata")
        it
    }
    return uploaded
}

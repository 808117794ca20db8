/*
 * Downloads one attachment's bytes from the data source and stores them only if the local record
 * is still unchanged. The download runs outside the lock. Then, under the mutex for this org and
 * order, it looks up the local record, checks that it is a server target with the same
 * lastChanged, saves the file and updates the record. It returns true on success and false, after
 * logging, when anything throws.
 */
package no.callelor.feltlogger.attachments.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import no.callelor.common.Logger
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.targets.TargetChecks

/***
 * Internal class for downloading a single attachment file
 */
internal class DownloadAttachmentLambda(
    private val syncer: AttachmentSyncer,
    private val jobMinimal: JobMinimal,
    private val attachmentDb: AttachmentLocalDb
) : suspend CoroutineScope.() -> Boolean {

    override suspend operator fun invoke(scope: CoroutineScope) = try {
        // Download bytes and save file
        syncer.skogDataSource.downloadAttachment(
            jobMinimal.orgNum,
            attachmentDb.fileId,
            attachmentDb.fileName
        ).let {
            // Holding this org and order's mutex stops other code that takes the same mutex from
            // changing the record between the lookup and the update.
            PendingUploads.getMutex(jobMinimal.orgNum, jobMinimal.orderId).withLock {
                // If no local record is found, nothing is saved.
                syncer.callFindLocal(attachmentDb)?.also { local ->
                    if (TargetChecks.isServer(local) && local.lastChanged == attachmentDb.lastChanged) {
                        val file = syncer.fileStore.saveFile(it, jobMinimal)
                        // The copy keeps every other field and only swaps in the downloaded fileId
                        // and the saved file's path.
                        syncer.localRepository.updateAttachment(
                            local.copy(
                                fileId = it.fileId,
                                localPath = file.absolutePath
                            )
                        )
                    }
                }
            }
        }
        // Also reached when the record was missing or had changed, so a skipped save still counts
        // as success.
        true
    } catch (e: Exception) {
        Logger.error(syncer.tag, "Failed to download attachment file: ${ attachmentDb.fileId }", e)
        false
    }

}

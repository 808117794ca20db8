/*
 * Starts one DownloadAttachmentLambda per eligible attachment of an order in the caller's scope
 * and waits for them all. It then marks the order as fully downloaded at the data source only if
 * none of them failed. An attachment is eligible when it is a server target with a non-empty
 * fileId and either fullSync is set or its local file is missing.
 */
package no.callelor.feltlogger.attachments.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.targets.TargetChecks

/***
 * Internal class for downloading attachment files
 */
internal class DownloadAttachmentsLambda(
    val syncer: AttachmentSyncer,
    val jobMinimal: JobMinimal,
    val fullSync: Boolean
) : suspend CoroutineScope.() -> List<Boolean> {

    /**
     * Example: three server attachments, one with an empty fileId and one already on disk. With
     * fullSync false this starts one download; with fullSync true it starts two.
     */
    override suspend operator fun invoke(scope: CoroutineScope): List<Boolean> =
        syncer.localRepository.getAttachments(jobMinimal.orgNum, jobMinimal.orderId)
            .filter { TargetChecks.isServer(it) && it.fileId.isNotEmpty() }
            // If fullsync, download all, otherwise only non-existing
            .filter { !(syncer.fileStore.fileExists(it.localPath) && !fullSync) }
            .map { scope.async(block = DownloadAttachmentLambda(syncer, jobMinimal, it)) }
            // Await
            .awaitAll()
            // If every file was downloaded, report it to the data source. Always log.
            .also { flags ->
                val allDownloaded = !flags.contains(false)
                // With no eligible attachments the list is empty, so the order is still marked as
                // all downloaded.
                if (allDownloaded) {
                    syncer.skogDataSource.markAllDownloaded(jobMinimal.orgNum, jobMinimal.orderId)
                }
                // The size counts downloads started, not downloads that succeeded.
                Logger.info(syncer.tag, "Download ${flags.size} attachment files from SD. All downloaded: $allDownloaded")
            }

}

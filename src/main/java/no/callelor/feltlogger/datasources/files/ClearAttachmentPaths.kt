/*
 * Loads every attachment of the job given by jobMinimal's orgNum and orderId, and writes back each
 * one that has a stored local path with that path emptied, logging its file name.
 */
package no.callelor.feltlogger.datasources.files

import kotlinx.coroutines.CoroutineScope
import no.callelor.common.Logger

internal class ClearAttachmentPaths(
    private val service: JobFileLocationService,
    private val jobMinimal: JobMinimal,
) {
    suspend fun run(scope: CoroutineScope) {
            // Clear existing localPath for all attachments so files get re-synced
            val attachments = service.jobRepository.getAttachments(jobMinimal.orgNum, jobMinimal.orderId)
            attachments.forEach { att ->
                if (att.localPath.isNotEmpty()) {
                    service.jobRepository.update(att.copy(localPath = ""))
                    Logger.info(service.tag, "Cleared attachment path for re-sync: ${att.fileName}")
                }
            }
        }
}

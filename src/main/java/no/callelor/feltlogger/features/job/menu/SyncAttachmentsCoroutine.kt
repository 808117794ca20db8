/*
 * Asks dataStore to sync from the server for the active job's orgNum and orderId once, then logs
 * the returned status. It does nothing when offline or without an active job, and any other
 * failure that is not filtered or offline-related is logged as an error and not rethrown.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.flow.first
import no.callelor.common.Logger
import no.callelor.library.feature.common.ExceptionFilter

internal class SyncAttachmentsCoroutine(private val repository2: JobMenuRepository) {
    suspend operator fun invoke() {
        try {
            if (!repository2.visibilitySource.isOnline()) {
                Logger.debug(repository2.tag, "No internet. Can't update attachments")
                return
            }

            // first() takes only one emission, so a null job ends the call instead of waiting for
            // a later one.
            val job = repository2.activeJob().first() ?: return

            val status = repository2.dataStore.syncFromServer(job.orgNum, job.orderId)

            Logger.debug(repository2.tag, "Sync attachments. Status: $status")
        } catch (e: Exception) {
            if (ExceptionFilter.shouldIgnore(e)) return
            // Exceptions without a message or caused by an offline response are not logged
            if (e.message?.contains("Empty response: no internet") != false) return
            Logger.error(repository2.tag, "Failed to update attachments", e)
        }
    }
}

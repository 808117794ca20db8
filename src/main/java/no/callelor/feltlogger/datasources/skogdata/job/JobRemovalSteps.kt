package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.callelor.common.Logger
import no.callelor.feltlogger.attachments.sync.PendingUploadVersion

/** Try [first]; only when it does not report success, try [second]. Returns whether either succeeded. */
suspend fun runFirstThenSecond(
    orderId: String,
    orgNum: String,
    first: suspend (String, String) -> Boolean,
    second: suspend (String, String) -> Boolean,
): Boolean = first(orderId, orgNum) || second(orderId, orgNum)

/**
 * Remove job data once all pending uploads are among [uploadedVersions].
 *
 * The upload check and the removal run under [mutex]. [forceRemove] selects [removeJobForced]
 * instead of [removeJob]. Throws [PendingUploadException] while uploads are pending and
 * [OrderRemovalFailedException] when the removal is refused; local data is kept in both cases.
 */
suspend fun removeJobAfterUploadCheck(
    orderId: String,
    orgNum: String,
    mutex: Mutex,
    loadPendingUploads: suspend () -> Set<PendingUploadVersion>,
    uploadedVersions: Set<PendingUploadVersion>,
    forceRemove: Boolean,
    removeJob: suspend () -> Boolean,
    removeJobForced: suspend () -> Boolean,
    removeLocalData: suspend () -> Unit
) {
    // Holding the lock across both the check and the removal keeps another caller from acting
    // between the upload check and the deletion.
    mutex.withLock {
        val pendingUploads = loadPendingUploads()
        // An empty pending set passes this check, so removal goes ahead when nothing waits for
        // upload.
        if (!uploadedVersions.containsAll(pendingUploads)) {
            Logger.d(
                "JobDataSource",
                "Attachments of $orderId wait for upload: $pendingUploads; keeping local data"
            )
            throw PendingUploadException(orderId, orgNum, pendingUploads)
        }

        Logger.c("JobDataSource", "Delete active job GO")
        val removed = if (forceRemove) {
            removeJobForced()
        } else {
            removeJob()
        }
        // Local data is removed only after the remote removal succeeds; throwing here leaves it in
        // place.
        if (!removed) {
            Logger.d(
                "JobDataSource",
                "Go refused to remove order $orderId; keeping local data"
            )
            throw OrderRemovalFailedException(orderId, orgNum)
        }

        // This runs last, so a failure in either earlier step never loses local data.
        removeLocalData()
    }
}

package no.callelor.feltlogger.attachments.sync

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.datasources.targets.TargetChecks

/**
 * Helpers for uploading attachments that are only stored in the app.
 *
 * Two responsibilities live here:
 * 1. **Per-attachment mutexes** — keyed by `(orderId, fileName)`.
 * 2. **Decision helpers** — pure functions that check attachment rows, e.g. a captured `fileId`
 *    against a re-fetched row.
 */
object PendingUploads {
    /**
     * Entries are never removed, so a key keeps the same Mutex for the process lifetime.
     */
    private val mutexes = ConcurrentHashMap<Pair<String, String>, Mutex>()

    /**
     * getOrPut may run the factory twice under a race, but only one Mutex is stored and returned
     * for a key.
     */
    fun getMutex(orderId: String, fileName: String): Mutex =
        mutexes.getOrPut(orderId to fileName) { Mutex() }

    /**
     * An ONLY_APP row without a valid key does not count.
     */
    private fun isOnlyApp(attachment: AttachmentLocalDb): Boolean =
        attachment.syncStatus == AttachmentLocation.ONLY_APP && TargetChecks.isKeyValid(attachment)

    /**
     * Collects `(fileName, lastChanged)` of every attachment in [list] that is only stored in the
     * app ([AttachmentLocation.ONLY_APP]).
     */
    fun toPendingVersions(list: List<AttachmentLocalDb>): Set<PendingUploadVersion> =
        list.filter { isOnlyApp(it) }
            .map { PendingUploadVersion(it.fileName, it.lastChanged) }
            .toSet()

    /**
     * Re-fetched attachment is outdated if it is missing, or if it has lost its ONLY_APP-with-key
     * status and its `fileId` differs from [capturedFileId].
     */
    fun isOutdated(fresh: AttachmentLocalDb?, capturedFileId: String): Boolean =
        fresh == null || (!isOnlyApp(fresh) && fresh.fileId != capturedFileId)

    /**
     * Copies `rpiDate` from [source] into [local] and sets the [AttachmentLocation]: SERVER_AND_BOX
     * when `source.fileId` is the canonical `(orgNum, orderId, fileName)` key and the source is in
     * the box, otherwise SERVER. Returns [local] unchanged when [source] is null.
     */
    fun mergeSourceInfo(local: AttachmentLocalDb, source: AttachmentLocalDb?): AttachmentLocalDb {
        if (source == null) return local
        val fileIdIsCanonical =
            source.fileId == TargetChecks.joinKey(source.orgNum, source.orderId, source.fileName)
        val newStatus =
            if (fileIdIsCanonical && TargetChecks.isBox(source)) AttachmentLocation.SERVER_AND_BOX
            else AttachmentLocation.SERVER
        // Only syncStatus and rpiDate come from source; every other field of local is kept.
        return local.copy(
            syncStatus = newStatus,
            rpiDate = source.rpiDate,
        )
    }

    /**
     * Acquire [mutex] and run [block], but only if [isPresent] still says the order is on the
     * device; otherwise an [IllegalStateException] is thrown.
     */
    suspend fun <T> withLock(
        mutex: Mutex,
        orderId: String,
        fileName: String,
        isPresent: suspend () -> Boolean,
        block: suspend () -> T,
    ): T = mutex.withLock {
        // Checked after taking the lock, so a removal made before this point is seen and block
        // does not run.
        check(isPresent()) {
            "Order $orderId is no longer on this device; $fileName not stored"
        }
        block()
    }
}

/*
 * Covers PendingUploads and removeJobAfterUploadCheck. Attachment rows turn into pending upload
 * versions. Removing a job needs both those versions uploaded and the order removed before the
 * local data is dropped. A per-job, per-file lock refuses to store an upload once the order check
 * fails. The removal callbacks are plain lambdas, so each refusal can be produced without a
 * server.
 */
package no.callelor.feltlogger.attachments.sync

import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.skogdata.job.OrderRemovalFailedException
import no.callelor.feltlogger.datasources.skogdata.job.PendingUploadException
import no.callelor.feltlogger.datasources.skogdata.job.removeJobAfterUploadCheck
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import org.junit.Test

/** Attachments stored only in the app are pending until uploaded; a job waits for them before it is removed. */
class PendingUploadsTest {
    /**
     * One row with a fixed organisation and job, and a key built as org_job_fileName. Only the
     * file name, location and lastChanged vary.
     */
    private fun row(fileName: String, status: AttachmentLocation, lastChanged: Long = 1L) =
        AttachmentLocalDb("910000001", "A-1001", fileName, "910000001_A-1001_$fileName", fileName, "/tmp/$fileName", "", status, null, lastChanged)

    @Test
    fun onlyAppRowsWithAValidKeyArePendingUntilUploaded() {
        // Only bilde.jpg, paired with its lastChanged 7, is pending: kart.pdf is already on the
        // server, and "?.jpg" is ONLY_APP but is expected to be dropped.
        val rows = listOf(row("bilde.jpg", AttachmentLocation.ONLY_APP, 7L), row("kart.pdf", AttachmentLocation.SERVER), row("?.jpg", AttachmentLocation.ONLY_APP))
        assertEquals(setOf(PendingUploadVersion("bilde.jpg", 7L)), PendingUploads.toPendingVersions(rows))
        // Once uploaded the row is on the server and no longer pending.
        assertEquals(emptySet(), PendingUploads.toPendingVersions(listOf(row("bilde.jpg", AttachmentLocation.SERVER, 7L))))
    }

    @Test
    fun aJobIsRemovedOnlyWhenItsPendingUploadsAreDone() = runBlocking<Unit> {
        val pending = setOf(PendingUploadVersion("bilde.jpg", 7L))
        var localDataRemoved = false
        // uploaded stands for the versions already sent, and the { !refused } callback for whether
        // the order removal succeeds; the last callback records that local data was removed.
        suspend fun remove(uploaded: Set<PendingUploadVersion>, refused: Boolean = false) =
            removeJobAfterUploadCheck("A-1001", "910000001", Mutex(), { pending }, uploaded, false, { !refused }, { true }, { localDataRemoved = true })

        // Nothing uploaded while bilde.jpg@7 is pending: PendingUploadException, and no local data
        // removed.
        assertFailsWith<PendingUploadException> { remove(emptySet()) }
        assertFalse(localDataRemoved)
        // Uploads done but the order removal refused: OrderRemovalFailedException, and still no
        // local data removed.
        assertFailsWith<OrderRemovalFailedException> { remove(pending, refused = true) }
        assertFalse(localDataRemoved)
        remove(pending)
        assertTrue(localDataRemoved)
    }

    @Test
    fun anUploadIsNotStoredOnceTheOrderIsGone() = runBlocking<Unit> {
        var stored = false
        assertFailsWith<IllegalStateException> {
            // The order check returns false, so withLock throws IllegalStateException without
            // running the store block.
            PendingUploads.withLock(PendingUploads.getMutex("A-1001", "bilde.jpg"), "A-1001", "bilde.jpg", { false }) { stored = true }
        }
        assertFalse(stored)
        // The same job and file name give equal mutexes, so concurrent work on one attachment
        // shares a lock.
        assertEquals(PendingUploads.getMutex("A-1001", "bilde.jpg"), PendingUploads.getMutex("A-1001", "bilde.jpg"))
    }
}

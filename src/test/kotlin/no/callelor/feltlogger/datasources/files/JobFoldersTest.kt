/*
 * Checks that FileStorageDataSource, through JobFileLocationService, keeps saved files inside
 * their job's attachment folder. The folder names are built from the organisation and job name
 * with '/' and ':' replaced by '_'. Saving also moves a job folder found under the legacy
 * FeltLoggJobs layout into the new one. The stored attachment paths are updated later and on their
 * own, so the test polls for them.
 */
package no.callelor.feltlogger.datasources.files

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.dtos.AttachmentUpload
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.library.flow.MachineSettingsRepository
import okio.ByteString.Companion.encodeUtf8
import org.junit.Test

class JobFoldersTest {
    /**
     * A new temporary folder for each test instance, so the tests share no files.
     */
    private val folder: File = Files.createTempDirectory("jobfolders").toFile()
    private val root = File(folder, "jobs").path
    private val attachments = AttachmentRepository(File(folder, "attachments.json"))
    private val settings = MachineSettingsRepository(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { File(folder, "s.preferences_pb") },
        MachineSettingsStore(folder),
    )
    private val files = FileStorageDataSource(AppInfo(folder), JobFileLocationService(CoroutineRunner(), settings, attachments, root))
    /**
     * The organisation and job names contain '/' and ':', which the folder names must turn into
     * '_'.
     */
    private val job = JobMinimal("Skog/Vest AS", "Hogst: Nord", 12, "910000001", "o1")

    @Test
    fun `a remote file name cannot leave the job's attachment folder`() {
        // "../x.txt" is refused with IllegalArgumentException, and the check at the end confirms
        // nothing was written outside the attachment folder.
        assertFailsWith<IllegalArgumentException> { files.saveFile(AttachmentUpload("f", "../x.txt", "evil".encodeUtf8()), job) }
        val saved = files.saveFile(AttachmentUpload("f", "bilde.jpg", "jpg".encodeUtf8()), job)
        assertEquals(File(root, "Skog_Vest AS/12 - Hogst_ Nord/attachment/bilde.jpg").absolutePath, saved.absolutePath)
        assertEquals("jpg", saved.readText())
        assertFalse(File(root, "Skog_Vest AS/12 - Hogst_ Nord/x.txt").exists())
    }

    @Test
    fun `a legacy organisation folder moves into the sanitized one and stored paths follow`() {
        // The legacy path keeps the raw organisation name, so "Skog/Vest AS" becomes two nested
        // folders under FeltLoggJobs.
        val old = File(root, "FeltLoggJobs/Skog/Vest AS/12 - Hogst_ Nord/attachment/a.jpg").apply { parentFile.mkdirs(); writeText("a") }
        attachments.save(AttachmentLocalDb("910000001", "o1", "a.jpg", "f", "", old.absolutePath, "", AttachmentLocation.ONLY_APP, null, 0))
        // Saving another file for the same job is what moves the legacy folder.
        files.saveFile(AttachmentUpload("g", "b.jpg", "b".encodeUtf8()), job)
        val moved = File(root, "Skog_Vest AS/12 - Hogst_ Nord/attachment/a.jpg")
        assertEquals("a", moved.readText())
        // The stored localPath is updated asynchronously, so the test polls every 20 ms for up to
        // 5 s before the final check.
        val deadline = System.currentTimeMillis() + 5000
        while (attachments.getAll().single().localPath != moved.absolutePath && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(moved.absolutePath, attachments.getAll().single().localPath)
    }
}

/*
 * Tests the job attachments page, AttachmentsViewModel, on top of AttachmentSyncer. The picked or
 * attached file is saved locally, recorded as a row in AttachmentRepository, uploaded through
 * SkogDataAttachmentSource, and then shown in the page's attachments list. JUnit 4 makes a new
 * instance for each test, so each test gets a fresh temp folder, bridge and local rows, and logs
 * in again in init. The server's order state is shared across tests, so new file names use
 * System.nanoTime.
 */
package no.callelor.feltlogger.features.job.attachments

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.attachments.sync.PendingUploads
import no.callelor.feltlogger.attachments.sync.createAttachment
import no.callelor.feltlogger.attachments.sync.saveDataFile
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.library.feature.common.datasource.CommonDataSourceImpl
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.junit.Test

/** The job's attachments page: a file picked for the order waits as a pending upload until it is sent to the core; a file attached is uploaded at once and keeps its local file. */
class JobAttachmentsTest {
    private val folder = Files.createTempDirectory("attachments").toFile()
    private val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
    private val initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
    /**
     * A single row store is passed to the job source, the file location service and the syncer, so
     * a row written by one is seen by the others.
     */
    private val rows = AttachmentRepository(File(folder, "attachments.json"))
    private val jobs = SkogJobSource(JobStore(File(folder, "jobs.json")), rows, GoServiceFacade(initializer, ServiceHolder()))
    /**
     * The preferences DataStore runs on an IO scope with a SupervisorJob and keeps its file in the
     * test's folder.
     */
    private val settings = MachineSettingsRepository(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { File(folder, "s.preferences_pb") },
        MachineSettingsStore(folder),
    )
    private val files = FileStorageDataSource(AppInfo(folder), JobFileLocationService(CoroutineRunner(), settings, rows, File(folder, "jobs").path))
    private val server = SkogDataAttachmentSource(initializer, ServiceHolder())
    private val syncer = AttachmentSyncer(jobs, server, CommonDataSourceImpl(), rows, files)
    private val page = AttachmentsViewModel(jobs, syncer, server, events)

    init {
        // The init block logs in before any test body runs and fails the test setup if login is
        // refused.
        runBlocking { assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG)) }
    }

    @Test
    fun aPickedAttachmentIsPendingUntilUploadedToTheOrder() = runBlocking {
        val job = JobRecord(ORG, "A-1001", "Sagbakken hogstfelt").also { jobs.assignmentStore.currentJob = it }

        // saveDataFile writes the bytes into the job's file location, and createAttachment records
        // a row for that file under the order.
        syncer.createAttachment(files.saveDataFile(job.toJobMinimal(), "kart.pdf", "%PDF".toByteArray()), ORG, "A-1001")
        page.refresh()
        // single() works because this instance's rows start empty. ONLY_APP marks a file that
        // exists only on the device.
        assertEquals(AttachmentLocation.ONLY_APP, page.attachments.value.single().attachmentDb.syncStatus)
        assertEquals(listOf("kart.pdf"), PendingUploads.toPendingVersions(rows.getAll()).map { it.fileName })

        // After the pending upload, the file must be listed on the server, no pending versions may
        // remain, and the row must be marked SERVER.
        page.uploadPending()
        assertTrue("kart.pdf" in server.getAttachments(ORG, "A-1001").map { it.fileName })
        assertTrue(PendingUploads.toPendingVersions(rows.getAll()).isEmpty())
        assertEquals(AttachmentLocation.SERVER, page.attachments.value.single().attachmentDb.syncStatus)
    }

    @Test
    fun aFileAttachedOnThePageIsSavedUploadedAndListed() = runBlocking {
        jobs.assignmentStore.save(JobRecord(ORG, "A-1001", "Sagbakken hogstfelt"))
        // The current job is the one read back from the store after saving, not the record built
        // above.
        jobs.assignmentStore.currentJob = jobs.getJob("A-1001", ORG)
        val name = "bilde-${System.nanoTime()}.png"

        // What the page does with the file its picker gives; the upload used to wait on the order's lock, held by the attach.
        withTimeout(30_000) { page.attach(File(folder, name).apply { writeText("png") }) }
        assertTrue(name in server.getAttachments(ORG, "A-1001").map { it.fileName })
        assertEquals(AttachmentLocation.SERVER, page.attachments.value.single { it.attachmentDb.fileName == name }.attachmentDb.syncStatus)
        // The next sync keeps its local file: the server's copy, dated at the upload, is not newer than the row.
        page.sync()
        assertTrue(File(page.attachments.value.single { it.attachmentDb.fileName == name }.attachmentDb.localPath).isFile)
    }

    @Test
    fun aDownloadedAttachmentStaysDownloadedWhenTheListIsFetchedAgain() = runBlocking {
        // The job is both saved and made current, so the sync below can find the order in the
        // local store.
        JobRecord(ORG, "A-1002", "Rønningen tynning").also { jobs.assignmentStore.save(it); jobs.assignmentStore.currentJob = it }
        // An attachment of the order's that the server lists and no one has fetched yet, as the seed's work order.
        val name = "instruks-${System.nanoTime()}.pdf"
        // current!! requires a running FeltloggStandIn. The edit adds the file name to order
        // A-1002's attachments in its store, so the next sync lists the file without any local
        // copy.
        FeltloggStandIn.current!!.store.edit { orders.single { it.id == "A-1002" }.attachments += name }
        page.sync()
        // Downloading fetches the listed file, and the following sync must keep that local copy
        // rather than drop it.
        page.download(page.attachments.value.single { it.attachmentDb.fileName == name })
        page.sync()
        assertTrue(File(page.attachments.value.single { it.attachmentDb.fileName == name }.attachmentDb.localPath).isFile)
    }

    private companion object {
        const val ORG = "910000001"
        /**
         * Every navigation call is ignored, since these tests only read the page's state.
         */
        val events = object : EventChannel {
            override val navigationFlow = MutableSharedFlow<AppMessage>()
            override fun navigate(navigation: AppMessage) {}
            override fun clearEvents() {}
            override fun navigateHome() {}
            override fun navigateBack() {}
        }
    }
}

/*
 * Tests the machine files page against a machine folder that `start()` writes once under a
 * temporary directory, with ORG logged into the core. `listed` and `files` take the first content
 * state of `MachineFilesRepository.observeMachineFiles` for an argument, so each use of the page
 * can be checked by the file names it lists. The other tests pass listed actions to `handleIntent`
 * and check the core's reminder answer, `ModelDataSource`'s reminder path and `Channel`'s back
 * count. Every test shares one repository, initializer, folder and `Channel`, so a file one test
 * writes is seen by later listings unless it is deleted.
 */
package no.callelor.feltlogger.features.machine

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import java.util.UUID
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.ContentState
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feltlogger.app.data.prefs.PrefKeys
import no.callelor.feltlogger.datasources.controlfiles.local.ModelDataSource
import no.callelor.feltlogger.datasources.controlfiles.remote.ConfigStore
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.ControlFileReminderCheck
import no.callelor.feltlogger.datasources.remote.FileReporter
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesRepository
import no.callelor.feltlogger.features.machine.machinefiles.actions.FileListing
import no.callelor.feltlogger.features.machine.machinefiles.actions.MachineFilesInteractor
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction
import no.callelor.feltlogger.features.machine.parser.MachineParser
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.library.connection.MachineConnection
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.machine.files.ControlFileSearch
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesViewModel
import no.callelor.feltlogger.plan.VolumeArgumentFactory
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test

/**
 * The machine files page over a machine folder made for the test: what each use of the page
 * lists, the control file picked and uploaded, and the parser's report of a production file.
 */
class MachineFilesTest {
    /**
     * Reduces each entry to its bare file name, so the assertions ignore folders and order.
     */
    private fun listed(arguments: MachineFilesArguments): Set<String> = runBlocking {
        files(arguments).files.map { File(it.name).name }.toSet()
    }

    /**
     * Skips the loading states and returns the first content state's listing.
     */
    private suspend fun files(arguments: MachineFilesArguments): FileListing =
        (repository.observeMachineFiles(arguments).first { it is ContentState } as ContentState).data

    @Test
    fun eachUseListsItsFileTypes() {
        // The job only feeds the attachment-copy argument below.
        val job = JobMinimal("Skogeier", "Trysil nord", 1001, ORG, "A-1001")
        // the report from a file of the job the machine harvests (or of one with no role) takes production files, of the job it forwards forwarding files
        val fromFile = { role: ItemStatus -> VolumeArgumentFactory.pickVolumeFileArgs(JobRecord(ORG, "A-1001", "Trysil nord", role = role)).typesBundle }
        // `fromFile` builds the volume file argument for a job record with the given role and
        // keeps its `typesBundle`.
        assertEquals(setOf("a.hpr", "b.pri"), listed(fromFile(ItemStatus.Harvester)))
        assertEquals(setOf("a.hpr", "b.pri"), listed(fromFile(ItemStatus.NotSet)))
        assertEquals(setOf("c.fpr"), listed(fromFile(ItemStatus.Forwarder)))
        // `old.hpr` is missing from every listing in this test because it is older than the
        // default window.
        assertEquals(setOf("a.hpr", "b.pri", "c.fpr"), listed(MachineFilesArguments.ShowParsedProductionFiles()))
        // Every machine file goes to the attachments; other files are not the machine's.
        assertEquals(setOf("a.hpr", "b.pri", "c.fpr", "d.ktr", "m1.ktr", "m1.hqc"), listed(MachineFilesArguments.CopyProductionFilesToAttachment(job)))
        // Control files count only in their own folders (HQC, KTR).
        assertEquals(setOf("m1.ktr", "m1.hqc"), listed(MachineFilesArguments.PickControlFile(ORG)))
    }

    @Test
    fun theChipsListTheFilesOfTheLastDaysOrAll(): Unit = runBlocking {
        // A separate view model over the shared repository, so its file window can be switched.
        val page = MachineFilesViewModel(repository, MachineFilesArguments.ShowParsedProductionFiles())
        // Waits up to 10 s for a listing in which the presence of `old.hpr` equals `showAll`.
        suspend fun listsOld(showAll: Boolean) =
            withTimeout(10_000) { page.machineFilesState.first { it is ContentState<*> && ("old.hpr" in (it.data as FileListing).files.map { f -> File(f.name).name }) == showAll } }
        // The `finally` returns the page to the recent-files view even when a wait times out.
        try {
            listsOld(false)
            page.showAllFiles(true)
            listsOld(true)
            // `productionFiles` holds two options, and the second is the one selected once all
            // files are shown.
            withTimeout(10_000) { page.productionFiles.first { it.map { o -> o.selected } == listOf(false, true) } }
            page.showAllFiles(false)
            listsOld(false)
        } finally {
            page.showAllFiles(false)
        }
    }

    @Test
    fun aPickedControlFileIsUploadedForItsOrganisation() = runBlocking {
        val listing = files(MachineFilesArguments.PickControlFile(ORG))
        // A .ktr file goes with the newest .hqc file of the same name beside it.
        val ktr = listing.files.first { it.name.endsWith("m1.ktr") }.action as PickControlFileAction
        // The `.ktr` entry's action names `m1.hqc`, the only `.hqc` beside it.
        assertEquals("m1.hqc", ktr.productionFileName)
        val hqc = listing.files.first { it.name.endsWith("m1.hqc") }.action as PickControlFileAction
        val notes = NotesStore(initializer)
        // Before the upload, a new control of `m1.hqc` is due for ORG.
        assertTrue(ControlFileReminderCheck(notes, ByteArray(0), "m1.hqc", ORG)().askUserToPerformNewControl)
        // `Channel` is a single object shared by all tests, so the count is compared with its
        // value before the upload.
        val backs = Channel.backs

        // Picking the `.hqc` file uploads it for ORG.
        repository.handleIntent(hqc)

        // After the upload, no new control is due, and the reminder path points at the picked
        // file.
        assertFalse(ControlFileReminderCheck(notes, ByteArray(0), "m1.hqc", ORG)().askUserToPerformNewControl)
        assertEquals(File(machine, "HQC/m1.hqc").absolutePath, ModelDataSource(AppInfo(folder)).reminderSourcePath())
        // The upload closes the page with exactly one back navigation.
        assertEquals(backs + 1, Channel.backs)
    }

    @Test
    fun anOrganisationThatReceivedAControlFileOfTheMachineIsNotRemindedAfterAnotherReceivesOne() = runBlocking {
        val key = "MachineKey=HM-${UUID.randomUUID()}" // one machine's files, new to the core on each run
        // Both files carry the same key, so the core treats them as one machine's files; `due`
        // reads the file named by `reminderSourcePath()`, and its `!!` needs an upload to have
        // happened first.
        val files = listOf(File(machine, "HQC/k1.hqc"), File(machine, "KTR/k2.ktr")).onEach { it.writeText(key) }
        // asked as the job list asks each organisation: with the control file the machine uploaded last
        suspend fun due(orgNum: String) = File(ModelDataSource(AppInfo(folder)).reminderSourcePath()!!)
            .let { ControlFileReminderCheck(NotesStore(initializer), it.readBytes(), it.name, orgNum)().askUserToPerformNewControl }
        // Finds the named file in the listing built for the organisation and hands its action to
        // the repository.
        suspend fun upload(orgNum: String, name: String) =
            repository.handleIntent(files(MachineFilesArguments.PickControlFile(orgNum)).files.first { it.name.endsWith(name) }.action)
        try {
            // ORG2 needs its own core login before it can be listed or uploaded for.
            assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("per", "fjellvik1", ORG2))
            upload(ORG, "k1.hqc")
            // ORG's upload leaves ORG2 still due.
            assertTrue(due(ORG2))
            // Once ORG2 also uploads, neither organisation is due.
            upload(ORG2, "k2.ktr")
            assertFalse(due(ORG))
            assertFalse(due(ORG2))
        } finally {
            // Deleting the files keeps `eachUseListsItsFileTypes`'s exact control-file set true,
            // whichever order the tests run in.
            files.forEach { it.delete() }
        }
    }

    @Test
    fun theParserReportsOnAProductionFile() = runBlocking {
        // `a.hpr` holds "stem 1\nstem 2\n": 7 + 7 = 14 bytes, ending in 2 newlines.
        assertEquals("a.hpr: 14 bytes, 2 lines", MachineParser(FileReporter(initializer)).parse(File(machine, "prod/a.hpr").path))
    }

    /**
     * An object rather than an instance, so `backs` keeps counting across tests.
     */
    private object Channel : EventChannel {
        var backs = 0
        override val navigationFlow: SharedFlow<AppMessage> = MutableSharedFlow()
        override fun navigate(navigation: AppMessage) = Unit
        override fun clearEvents() = Unit
        override fun navigateHome() = Unit
        override fun navigateBack() {
            backs++
        }
    }

    companion object {
        private const val ORG = "910000001"
        private const val ORG2 = "910000002"
        private val folder: File = Files.createTempDirectory("machinefiles").toFile()
        private val machine = File(folder, "machine")
        /**
         * The scope the DataStores run in; `stop()` cancels its job.
         */
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        private lateinit var initializer: GoInitializer
        private lateinit var repository: MachineFilesRepository

        @BeforeClass
        @JvmStatic
        fun start() {
            // Creates each parent folder, then writes the text; `d.ktr` lies outside the KTR and
            // HQC folders.
            for ((path, text) in listOf(
                "prod/a.hpr" to "stem 1\nstem 2\n", "prod/b.pri" to "pri", "prod/c.fpr" to "fpr", "prod/notes.txt" to "notes",
                "prod/d.ktr" to "not in a control folder", "KTR/m1.ktr" to "ktr", "HQC/m1.hqc" to "hqc",
                // a reported file's copy in the program's own job folders: no use lists it
                "Feltlogg/Skogdata/1001 - Trysil nord/volume_files/e.hpr" to "copy",
            )) File(machine, path).apply { parentFile.mkdirs() }.writeText(text)
            // changed a year ago: past the 90 days the list keeps to unless all files are shown
            File(machine, "prod/old.hpr").apply { writeText("old") }.setLastModified(System.currentTimeMillis() - 365L * 24 * 3600 * 1000)
            val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), no.callelor.common.model.map.MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            // The one login every test relies on; ORG2 logs in only in its own test.
            runBlocking { assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG)) }
            val settings = MachineSettingsRepository(PreferenceDataStoreFactory.create(scope = scope) { File(folder, "machine.preferences_pb") }, MachineSettingsStore(folder))
            // Points the machine settings at the written folder, which every listing reads.
            runBlocking { settings.setMachineDirectory(machine.path) }
            // Assembled once for the whole class, and every test uses this one repository.
            repository = MachineFilesRepository(
                MachineFilesInteractor(ResourceProvider(), DateFormatter(), ByteSizeFormat, MachineConnection()),
                settings,
                Channel,
                FileStorageDataSource(AppInfo(folder), JobFileLocationService(CoroutineRunner(), settings, AttachmentRepository(File(folder, "attachments.json")), folder.path)),
                MapLayerRepository(),
                ConfigStore(NotesStore(initializer), MachineConnection(), PrefKeys(PreferenceDataStoreFactory.create(scope = scope) { File(folder, "settings.preferences_pb") }, NotesStore(initializer))),
                AppConfigLoader(initializer, ServiceHolder()),
                ModelDataSource(AppInfo(folder)),
                ControlFileSearch(),
            )
        }

        /**
         * Cancels the scope's job, which stops the DataStores started in it.
         */
        @AfterClass
        @JvmStatic
        fun stop() = runBlocking { scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel() }
    }
}

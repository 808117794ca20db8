/*
 * Runs the job workflows of one order end to end against a backend session logged in once for the
 * whole class. start() fills the companion's initializer, job source, work-order service, bridge
 * and temp folder before any test runs. Each test first sets jobs.assignmentStore.currentJob,
 * because the repositories it builds read the current job from that shared store. Navigation
 * messages reach the `sent` list through the `events` channel, so a test can check what a workflow
 * opened. Server state carries over between tests in the same run, so a test either uses names
 * made unique with System.nanoTime or accepts data left by other tests.
 */
package no.callelor.feltlogger.features.job

import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.ContentState
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.location.LocationTracker
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolume
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.job.volume.ReportVolumeRepository
import no.callelor.feltlogger.features.job.volume.data.VolumeRepository
import no.callelor.feltlogger.plan.ChangeType
import no.callelor.feltlogger.plan.JobContext
import no.callelor.feltlogger.plan.ReportChecks
import no.callelor.feltlogger.plan.volume.ExportTask
import no.callelor.feltlogger.plan.volume.JobActionCard
import no.callelor.library.core.data.services.LocationService
import no.callelor.library.core.data.services.SyncRunner
import no.callelor.common.model.files.FileStore
import no.callelor.feltlogger.datasources.forestfire.ForestFireDataSource
import no.callelor.feltlogger.datasources.skogdata.job.JobRepository
import no.callelor.feltlogger.features.destinations.OpenFileExternal
import no.callelor.feltlogger.features.job.forestfire.ForestFireRepository
import no.callelor.feltlogger.features.job.forestfire.domain.AcknowledgeIntent
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireContentFactory
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireData
import no.callelor.feltlogger.features.job.forestfire.domain.ShowPdfIntent
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapGeometryType
import no.callelor.feature.formengine.FormEngineConfig
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.features.job.remainingtasks.CurrentOrder
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTaskMapEditor
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksRepository
import no.callelor.feltlogger.features.job.remainingtasks.model.EditInMapIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiMapper
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiModel
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.NavState
import no.callelor.feltlogger.features.navigation2.RemainingTasksKey
import no.callelor.feltlogger.features.job.sign.IntentProcessor
import no.callelor.feltlogger.features.job.sign.WorkOrderChoices
import no.callelor.feltlogger.features.job.sign.action.SignStateBuilder
import no.callelor.feltlogger.features.job.sign.action.SignAsHarvester
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderEvent.OnSignWorkOrderStepDone
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderStep
import org.junit.BeforeClass
import org.junit.Test

/** The job workflows of the work-order, task, volume and forest-fire screens, through their repositories and the native stand-in. */
class JobWorkflowsTest {
    /**
     * Pressing the sign button while only the OpeningScreen step is done leaves the instruction
     * unsigned. The same intent signs it once the Instructions step is also done, so the order of
     * the step events decides the result.
     */
    @Test
    fun aStepLeftOutBlocksSigningTheWorkOrder() = runBlocking {
        // a file of its own: the store lasts the whole test run, and a file signed before can't be signed again
        SkogDataAttachmentSource(initializer, ServiceHolder()).upload(ORG, "A-1001", File.createTempFile("instruks", ".pdf").path, "instruks-${System.nanoTime()}.pdf")
        // The harvester role is set on this job because the button's intent is cast to
        // SignAsHarvester below, and that cast throws for any other intent type.
        jobs.assignmentStore.currentJob = JobRecord(ORG, "A-1001", "Sagbakken hogstfelt", role = ItemStatus.Harvester)
        val signing = IntentProcessor(
            SignStateBuilder(ResourceProvider(), FormEngine(events)), jobs, workOrders,
            SkogDataAttachmentSource(initializer, ServiceHolder()), events, MapLayerRepository(), WorkOrderChoices(),
        )
        // first { it is ContentState } skips the states before content arrives. The button must be
        // enabled here because an unsigned file was uploaded to the order just above.
        val button = (signing.observeSignState().first { it is ContentState } as ContentState).data.button
        assertTrue(button.enabled)
        // Keeps the offered file's name so the signed state of exactly this file can be checked
        // after each press.
        val file = (button.intent as SignAsHarvester).filename
        signing.handleIntent(OnSignWorkOrderStepDone(SignWorkOrderStep.OpeningScreen))
        signing.handleIntent(button.intent)
        // Only OpeningScreen was marked done before this press, so the file must still read as
        // unsigned.
        assertFalse(workOrders.isWorkOrderInstructionSigned(ORG, "A-1001", file, "").signed)
        signing.handleIntent(OnSignWorkOrderStepDone(SignWorkOrderStep.Instructions))
        signing.handleIntent(button.intent)
        assertTrue(workOrders.isWorkOrderInstructionSigned(ORG, "A-1001", file, "").signed)
        // the signed file is not offered again: the next unsigned file of the order, or none (other tests' files may stand on it)
        val after = (signing.observeSignState().first { it is ContentState } as ContentState).data.button
        // The check passes either when nothing is left to sign and the button is disabled, or when
        // it offers a file other than the one just signed.
        assertTrue(!after.enabled || (after.intent as SignAsHarvester).filename != file)
    }

    /**
     * The add button and an EditInMapIntent both open the map, and each is checked by the
     * EditRequest left as the back stack's active context.
     */
    @Test
    fun aRemainingTaskIsCreatedAndEditedInTheMap() = runBlocking {
        jobs.assignmentStore.currentJob = JobRecord(ORG, "A-1001", "Sagbakken hogstfelt")
        // The back stack starts with a single RemainingTasksKey and an empty callback. The test
        // reads its active context rather than watching navigation.
        val steps = MapBackStack(NavState().apply { keys += RemainingTasksKey() }) {}
        // Binds the back stack to the same organisation and order that are set as the current job.
        steps.updateOrder(ORG, "A-1001")
        // The repository and the LockStatusChecker receive the same cache and status sources.
        val cache = CacheSource(EnabledSkogFeaturesService(initializer))
        val status = OrderStatusDataSource(ServiceOrderDataSource(initializer))
        val mapFeatures = MapFeatureDataSource(MapBridge(initializer, ServiceHolder()), GoDataSource(initializer, bridge), FormEngineConfig(), AppInfo(folder), CoroutineRunner())
        val tasks = RemainingTasksRepository(
            RemainingTasksUiMapper(ResourceProvider()), events, RemainingTasksDataSource(FeltLoggGoDataSource(initializer), ConfigStore(BackendClient(bridge), eventFlow), jobs),
            jobs, cache, status,
            RemainingTaskMapEditor(LockStatusChecker(cache, status), mapFeatures, FeltLoggGoDataSource(initializer), steps, MapEventDataSource(), events, MapLayerRepository(), ResourceProvider()),
        )
        // Takes the first content emission. The !! on buttonAdd below fails the test if the list
        // offers no add button.
        val list = (tasks.observeTasks(CurrentOrder, flowOf(false)).first { it is ContentState } as ContentState<RemainingTasksUiModel>).data
        tasks.handleIntent(list.buttonAdd!!.intent)
        // Handling the add intent leaves an EditRequest as the back stack's active context. The
        // cast fails if anything else is there.
        val added = steps.activeContext.context as EditRequest
        assertEquals(MapEditAction.Add to "Restoppgaver", added.action to added.layer.layerId)

        // the task has a point, so it is edited in the map rather than in its form
        tasks.handleIntent(EditInMapIntent(ORG, "A-1001", "Avvik", TASK, MapGeometryType.Point))
        // A point geometry gives an Edit request on the task's own layer ("Avvik"), where the add
        // button gave an Add request on "Restoppgaver".
        val edited = steps.activeContext.context as EditRequest
        assertEquals(MapEditAction.Edit to "Avvik", edited.action to edited.layer.layerId)
    }

    @Test
    fun theForestFireNoticeStaysOpenUntilItIsAcknowledged() = runBlocking {
        // Uses order A-1002, so acknowledging its notice does not affect the A-1001 tests.
        jobs.assignmentStore.currentJob = JobRecord(ORG, "A-1002", "Rønningen tynning")
        val forestFire = ForestFireRepository(
            ForestFireContentFactory(ResourceProvider()), events, ForestFireDataSource(initializer, SkogDataAttachmentSource(initializer, ServiceHolder())),
            JobRepository(jobs), FileStore(folder), MapLayerRepository(),
        )
        // Collects jobFlow again on each call and takes the first content, so the call after the
        // acknowledge sees the changed state.
        suspend fun notice() = (forestFire.jobFlow.first { it is ContentState } as ContentState<ForestFireData>).data
        assertFalse(notice().acknowledged)
        forestFire.handleIntent(AcknowledgeIntent(ORG, "A-1002"))
        val acknowledged = notice()
        assertTrue(acknowledged.acknowledged)
        // single() requires exactly one PDF on the acknowledged notice. Showing it sends an
        // OpenFileExternal message, which lands in `sent`.
        forestFire.handleIntent(ShowPdfIntent(acknowledged.pdfNames.single(), ORG, "A-1002"))
        // The last sent message must be OpenFileExternal, and the file it points to must start
        // with the "%PDF" header, which shows a real PDF was written locally.
        assertTrue(File((sent.last() as OpenFileExternal).localFilePath).readText().startsWith("%PDF"))
    }

    /**
     * A delta is typed for one assortment and the report is submitted. Then every assortment's
     * volume is read back from the server.
     */
    @Test
    fun aVolumeTypedForAnAssortmentIsReportedForIt() = runBlocking {
        jobs.assignmentStore.currentJob = JobRecord(ORG, "A-1002", "Rønningen tynning")
        val reports = PbReportService(initializer)
        val volumes = ReportVolumeRepository(
            JobContext(ResourceProvider()), VolumeRepository(JobContext(ResourceProvider()), MapLayerRepository()), LocationTracker(reports, jobs),
            SyncRunner(SkogDataAttachmentSource(initializer, ServiceHolder()), jobs), events, MapLayerRepository(), ZipDataSource(AppInfo(folder)),
            ReportVolume(initializer), LocationService(), LocationStore(reports, ConfigStore(BackendClient(bridge), eventFlow)),
        )
        val argument = ReportVolumeArgument.ManualReport(ORG, "A-1002", true)
        // Waits for the first emission that carries data; the !! fails the test if none ever does.
        val report = volumes.observeVolumes(argument).first { it.data != null }.data!!
        // single() fails unless exactly one row in the report is named "Gran sagtømmer".
        val sawlogs = report.volumes.single { it.assName == "Gran sagtømmer" }
        // The delta "20" is keyed by the volume id that ReportChecks derives from the sawlog row.
        volumes.handleIntent(ExportTask(ReportChecks.volumeIdOf(sawlogs), "20", ChangeType.Delta))
        // Submits the report with the same argument it was observed with.
        volumes.handleIntent(JobActionCard(report, argument))
        val atServer = reports.newAssortmentMatch(ORG, "A-1002", true).BeforeAtServer.associate { it.assName to it.volume }
        // The whole map is compared, so any extra assortment at the server, or a volume that
        // differs in either entry, fails the test.
        assertEquals(mapOf("Gran sagtømmer" to 200.5, "Gran massevirke" to 139.5), atServer)
    }

    /**
     * Shared by all tests. start() sets every lateinit field once, before the first test.
     */
    companion object {
        private const val ORG = "910000001"
        /**
         * Reading any lateinit field before start() has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var initializer: GoInitializer
        private lateinit var jobs: SkogJobSource
        private lateinit var workOrders: WorkOrderService
        private lateinit var bridge: GoNativeBridge
        private lateinit var folder: File
        /**
         * One EventFlow is shared by the bridge's callback handler and each ConfigStore the tests
         * build.
         */
        private val eventFlow = EventFlow()
        private const val TASK = "{6B1F0C1E-1C2D-4F5A-9E61-0A1B2C3D4E01}"
        /** The navigation messages the workflows send. */
        private val sent = mutableListOf<AppMessage>()
        /**
         * navigate appends to `sent`, and clearEvents empties it. Nothing emits on navigationFlow,
         * and home and back navigation are ignored.
         */
        private val events = object : EventChannel {
            override val navigationFlow = MutableSharedFlow<AppMessage>()
            override fun navigate(navigation: AppMessage) { sent += navigation }
            override fun clearEvents() = sent.clear()
            override fun navigateHome() {}
            override fun navigateBack() {}
        }

        @BeforeClass
        @JvmStatic
        fun start() = runBlocking {
            bridge = GoNativeBridge(GoCallbackHandler(eventFlow, JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            folder = Files.createTempDirectory("feltlogg").toFile()
            initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG))
            // The job and attachment stores are JSON files in the class's temp folder, so local
            // job state lasts for all tests in the class.
            jobs = SkogJobSource(JobStore(File(folder, "jobs.json")), AttachmentRepository(File(folder, "attachments.json")), GoServiceFacade(initializer, ServiceHolder()))
            workOrders = WorkOrderService(initializer)
        }
    }
}

package no.callelor.feltlogger.features.job

import java.io.File
import java.nio.file.Files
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
import no.callelor.feltlogger.features.job.sign.IntentProcessor
import no.callelor.feltlogger.features.job.sign.action.SignStateBuilder
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderEvent.OnSignWorkOrderStepDone
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderStep
import org.junit.BeforeClass
import org.junit.Test

/** The job workflows of the work-order, task, volume and forest-fire screens, through their repositories and the native stand-in. */
class JobWorkflowsTest {
    @Test
    fun aStepLeftOutBlocksSigningTheWorkOrder() = runBlocking {
        SkogDataAttachmentSource(initializer, ServiceHolder()).upload(ORG, "A-1001", File.createTempFile("instruks", ".pdf").path, "instruks.pdf")
        jobs.assignmentStore.currentJob = JobRecord(ORG, "A-1001", "Sagbakken hogstfelt", role = ItemStatus.Harvester)
        val signing = IntentProcessor(
            SignStateBuilder(ResourceProvider(), FormEngine(events)), jobs, workOrders,
            SkogDataAttachmentSource(initializer, ServiceHolder()), events, MapLayerRepository(),
        )
        val button = (signing.observeSignState().first { it is ContentState } as ContentState).data.button
        assertTrue(button.enabled)
        signing.handleIntent(OnSignWorkOrderStepDone(SignWorkOrderStep.OpeningScreen))
        signing.handleIntent(button.intent)
        assertFalse(workOrders.isWorkOrderInstructionSigned(ORG, "A-1001", "instruks.pdf", "").signed)
        signing.handleIntent(OnSignWorkOrderStepDone(SignWorkOrderStep.Instructions))
        signing.handleIntent(button.intent)
        assertTrue(workOrders.isWorkOrderInstructionSigned(ORG, "A-1001", "instruks.pdf", "").signed)
        assertFalse((signing.observeSignState().first { it is ContentState } as ContentState).data.button.enabled)
    }

    companion object {
        private const val ORG = "910000001"
        private lateinit var initializer: GoInitializer
        private lateinit var jobs: SkogJobSource
        private lateinit var workOrders: WorkOrderService
        /** The navigation messages the workflows send. */
        private val sent = mutableListOf<AppMessage>()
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
            val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            val folder = Files.createTempDirectory("feltlogg").toFile()
            initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG))
            jobs = SkogJobSource(JobStore(File(folder, "jobs.json")), AttachmentRepository(File(folder, "attachments.json")), GoServiceFacade(initializer, ServiceHolder()))
            workOrders = WorkOrderService(initializer)
        }
    }
}

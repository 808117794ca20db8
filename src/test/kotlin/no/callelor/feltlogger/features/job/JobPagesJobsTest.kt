package no.callelor.feltlogger.features.job

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import java.io.File
import java.util.UUID
import kotlin.test.assertTrue
import no.callelor.common.model.map.EditRequest
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.common.model.map.MapEditAction
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.targets.ItemStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.resources.AppStrings
import app.resources.ResourceEnvironment
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.remote.ControlFileReminderCheck
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.features.destinations.Settings
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.*
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.Load
import no.callelor.standin.feltlogg.MeasurementTicket
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform

/** The job and order pages, opened through the program's navigation over its Koin modules and the stand-in core. */
class JobPagesJobsTest {
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aSearchedOrderIsAddedToThisMachine() {
        rule.show(PickJobKey)
        find("job_search").performTextInput("A-1002")
        click("job_A-1002")
        rule.waitUntil(30_000) { jobs.findJob("A-1002", ORG) != null }
    }

    @Test
    fun aSearchWithNoHitSaysSoAndClearEmptiesTheField() {
        val noHit = runBlocking { koin.get<ResourceProvider>().getString(AppStrings.getNoSearchResultFor(ResourceEnvironment), "zzz") }
        rule.show(PickJobKey)
        find("job_search").performTextInput("zzz")
        waitText(noHit)
        clickText("Clear")
        rule.waitUntil(30_000) { find("job_search").fetchSemanticsNode().config[SemanticsProperties.EditableText].isEmpty() }
    }

    @Test
    fun aFoundOrderIsKeptWithItsIoNumberAndTheControlFileReminderOpensSettings() {
        val reminder = runBlocking { ControlFileReminderCheck(NotesStore(koin.get()), ByteArray(0), "", ORG)().title }
        rule.show(PickJobKey)
        find("job_search").performTextInput("Sagbakken")
        waitText("Vinterdrift") // the order's comment, where the search row showed the word "Comment"
        click("job_A-1001")
        rule.waitUntil(30_000) { jobs.findJob("A-1001", ORG) != null }
        clickText("Close")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Close").fetchSemanticsNodes().isEmpty() }
        waitText("IO-20311") // the kept job's IO number, where it showed "0"
        clickText(reminder)
        runBlocking { withTimeout(30_000) { koin.get<EventChannel>().navigationFlow.first { it is Settings } } }
    }

    @Test
    fun theJobMenuSwitchReportsEverythingProduced() {
        pick("A-1001")
        rule.show(JobMenuKey)
        click("job_menu_Everything produced")
        clickText("OK")
        rule.waitUntil(30_000) { runBlocking { ServiceOrderDataSource(koin.get()).getOrderStatus(ORG, "A-1001").prodCompleted } }
    }

    @Test
    fun theJobInfoShowsTheOrder() {
        pick("A-1001")
        rule.show(JobMenuKey)
        click("job_menu_Job info")
        waitText("Sagbakken hogstfelt")
    }

    @Test
    fun theWorkOrderIsSignedAfterItsSteps() {
        pick("A-1001", ItemStatus.Harvester)
        runBlocking { koin.get<SkogDataAttachmentSource>().upload(ORG, "A-1001", File.createTempFile("instruks", ".pdf").path, "instruks.pdf") }
        rule.show(JobMenuKey)
        click("job_menu_Sign work order")
        click("step:OpeningScreen")
        click("confirm")
        waitText("Show in map")
        click("confirm")
        click("sign")
        rule.waitUntil(30_000) { runBlocking { koin.get<WorkOrderService>().isWorkOrderInstructionSigned(ORG, "A-1001", "instruks.pdf", "").signed } }
    }

    @Test
    fun toTheJobFromTheWorkOrderReturnsToTheJobMenu() {
        pick("A-1001", ItemStatus.Harvester)
        runBlocking { koin.get<SkogDataAttachmentSource>().upload(ORG, "A-1001", File.createTempFile("instruks", ".pdf").path, "instruks.pdf") }
        rule.show(PickJobKey, JobMenuKey)
        click("job_menu_Sign work order")
        click("step:Signature")
        clickText("To the job")
        rule.waitUntil(30_000) { AppHarness.backStack.toList() == listOf(PickJobKey, JobMenuKey) }
    }

    @Test
    fun aRemainingTaskIsAddedInTheMap() {
        pick("A-1001")
        runBlocking { koin.get<MapBackStack>().updateOrder(ORG, "A-1001") }
        rule.show(RemainingTasksKey())
        click("addTask")
        rule.waitUntil(30_000) { (koin.get<MapBackStack>().activeContext.context as? EditRequest)?.action == MapEditAction.Add }
    }

    @Test
    fun theOrganisationsRemainingTasksListEveryActiveOrder() {
        rule.show(OrgRemainingTasksKey(ORG))
        waitText("Rydde velteplass")
        waitText("Reparere grøft")
    }

    @Test
    fun theIncidentsOfTheOrderAreListed() {
        pick("A-1001")
        rule.show(IncidentsKey())
        waitText("Kjørespor i bekk")
    }

    @Test
    fun theForestFireNoticeIsAcknowledged() {
        pick("A-1001")
        rule.show(ForestFireKey)
        click("acknowledge")
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("acknowledged").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theWreckedVolumeIsShownPerAssortment() {
        pick("A-1001")
        FeltloggStandIn.current!!.store.edit { settings["wreck.$ORG.A-1001"] = """[{"assortment":"Gran sagtømmer","wreckedVolume":12.5,"downgradedVolume":3.0}]""" }
        rule.show(WreckAndDowngradeKey)
        click("wreck")
        waitText("Gran sagtømmer")
        waitText("%.1f m³".format(12.5))
    }

    @Test
    fun theProductLinesOfAnAssortmentShowTheOrdersVolumes() {
        pick("A-1002")
        rule.show(KeyFiguresDetailKey("Gran sagtømmer"))
        clickText("Product lines")
        waitText("Gran massevirke")
    }

    @Test
    fun theSelfCheckFormIsSaved() {
        pick("A-1001", ItemStatus.Harvester)
        rule.show(JobMenuKey, FormEngineKey(FormEngineTypes.Deviation("", "EgenkontrollHogst", featureExist = false)))
        clickText("Lagre")
        rule.waitUntil(30_000) { AppHarness.backStack.last() == JobMenuKey }
        assertTrue(FeltloggStandIn.current!!.store.read { features.any { it.collection == "EgenkontrollHogst" } })
    }

    @Test
    fun theKeyFiguresSumTheOrdersLoadsAndOpenAnAssortmentsDetail() {
        FeltloggStandIn.current!!.store.edit {
            loads += listOf(Load(ORG, "A-1004", "K-1", "Bjørk ved", 12.5, forwarded = false), Load(ORG, "A-1004", "K-2", "Bjørk ved", 7.0, forwarded = false), Load(ORG, "A-1004", "K-3", "Bjørk ved", 8.0))
        }
        pick("A-1004")
        rule.show(KeyFiguresKey)
        waitText("%.1f m³".format(19.5))
        waitText("%.1f m³".format(8.0))
        clickText("Bjørk ved")
        waitText("Produsert %.1f m³, kjørt fram %.1f m³".format(19.5, 8.0))
    }

    @Test
    fun aMeasurementTicketOfTheJobIsListedAndOpens() {
        val ticket = MeasurementTicket(ORG, "A-1001", "MT-${UUID.randomUUID().toString().take(8)}", "Furu sagtømmer", 23.4, "2024-05-17", "Viken Sag AS")
        FeltloggStandIn.current!!.store.edit { measurementTickets += ticket }
        pick("A-1001")
        rule.show(MeasurementTicketsKey(null))
        waitText(ticket.assortment)
        waitText("%.1f m3".format(ticket.volume))
        clickText(ticket.id)
        waitText(ticket.buyer)
        waitText(ticket.date)
    }

    private val koin get() = KoinPlatform.getKoin()
    private val jobs get() = koin.get<SkogJobSource>()

    /** Adds [orderId] to this machine and makes it the current job, as picking it in the job list does. */
    private fun pick(orderId: String, role: ItemStatus = ItemStatus.NotSet) = runBlocking {
        koin.get<JobFetcher>().addJob(AddJob(orderId, ORG, orderId, "", "", "", 1, 0L, null, false, false))
        jobs.assignmentStore.currentJob = jobs.getJob(orderId, ORG).copy(role = role)
    }

    private fun waitText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }

    private fun find(tag: String): SemanticsNodeInteraction {
        try { rule.waitUntil(30_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() } }
        catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }
        return rule.onNodeWithTag(tag)
    }

    private fun click(tag: String) { find(tag).performClick() }

    private fun clickText(text: String) {
        waitText(text)
        rule.onAllNodesWithText(text)[0].performClick()
    }

    private companion object { const val ORG = "910000001" }
}

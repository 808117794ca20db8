/*
 * Drives the job and order pages through the Compose test rule. Every test starts AppHarness and
 * logs in, then seeds data where needed through FeltloggStandIn's store or Koin services. It opens
 * a page by key or through the job list, then waits for text, tags, back-stack keys or stored
 * values. Most waits poll up to 30 seconds. Waits for text and tags fail with the printed
 * semantics tree, so a failure shows what was on screen. openJobMenu reaches a job by clicks in
 * the job list, while pick adds the job and sets it current directly. All tests share one org
 * number and the orders A-1001 to A-1004, and several add random suffixes so repeated runs do not
 * meet each other's data.
 */
package no.callelor.feltlogger.features.job

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasSetTextAction
import mapresources.Res as MapRes
import mapresources.elevation_profile
import no.callelor.standin.feltlogg.MapFeature
import no.callelor.standin.feltlogg.Task
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import java.io.File
import java.util.UUID
import kotlin.test.assertTrue
import no.callelor.common.model.map.EditRequest
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.targets.ItemStatus
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation3.runtime.NavKey
import app.resources.AppStrings
import app.resources.Res
import app.resources.forest_fire
import app.resources.harvest
import app.resources.mapNotDownloaded
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.library.app.AppServices
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import org.jetbrains.compose.resources.StringResource
import resources.Strings
import resources.getFileNotDownloaded
import resources.getKeyFiguresLabel
import resources.getMeasuringTicketsLabel
import resources.getOperatingCostEstimateLabel
import resources.getWreckAndDowngradeLabel
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.AppConfig
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.*
import no.callelor.feltlogger.features.settings.logIn
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.Load
import no.callelor.standin.feltlogg.MeasurementTicket
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform
import androidx.compose.ui.semantics.SemanticsProperties
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import app.resources.ResourceEnvironment
import no.callelor.feltlogger.datasources.remote.ControlFileReminderCheck
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.features.destinations.Settings
import app.resources.PageStrings

/** The job and order pages, opened through the program's navigation over its Koin modules and the stand-in core. */
class JobPagesJobsTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Every test runs logged in, right after AppHarness has started.
     */
    @Before fun start() { AppHarness.start(); rule.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aSearchedOrderIsAddedToThisMachine() {
        rule.show(PickJobKey)
        find("job_search").performTextInput("A-1002")
        click("job_A-1002")
        // The click on the row adds the order. The wait ends once SkogJobSource finds it for ORG.
        rule.waitUntil(30_000) { jobs.findJob("A-1002", ORG) != null }
    }

    @Test
    fun aSearchWithNoHitSaysSoAndClearEmptiesTheField() {
        // The no-hit message is built from the same resource and the same typed text, so the check
        // holds in any language.
        val noHit = runBlocking { koin.get<ResourceProvider>().getString(AppStrings.getNoSearchResultFor(ResourceEnvironment), "zzz") }
        rule.show(PickJobKey)
        find("job_search").performTextInput("zzz")
        waitText(noHit)
        clickText(text(PageStrings.clear))
        // Reads the field's EditableText directly, because an empty field leaves no text to wait
        // for.
        rule.waitUntil(30_000) { find("job_search").fetchSemanticsNode().config[SemanticsProperties.EditableText].isEmpty() }
        // A status chip with no hits and nothing typed says only that nothing was found.
        find("status_EverythingDeliveredToRoad").performScrollTo().performClick()
        waitText(text(PageStrings.noResults))
        // Removing the typed text leaves the message's fixed part, and that part must not be shown
        // anywhere.
        assertTrue(rule.onAllNodesWithText(noHit.removeSuffix("zzz"), substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aFoundOrderIsKeptWithItsIoNumberAndTheControlFileReminderOpensSettings() {
        // The reminder's title is taken from the check itself, so the test clicks whatever title
        // it gives for these inputs.
        val reminder = runBlocking { ControlFileReminderCheck(NotesStore(koin.get()), ByteArray(0), "", ORG)().title }
        rule.show(PickJobKey)
        find("job_search").performTextInput("Sagbakken")
        waitText("Vinterdrift") // the order's comment, where the search row showed the word "Comment"
        click("job_A-1001")
        rule.waitUntil(30_000) { jobs.findJob("A-1001", ORG) != null }
        clickText("Close")
        // Waits until no Close text remains, so the next wait is for the kept job's row and not
        // for the dialog.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Close").fetchSemanticsNodes().isEmpty() }
        waitText("IO-20311") // the kept job's IO number, where it showed "0"
        clickText(reminder)
        // Clicking the reminder must emit a Settings message on the navigation channel, within 30
        // seconds.
        runBlocking { withTimeout(30_000) { koin.get<EventChannel>().navigationFlow.first { it is Settings } } }
    }

    @Test
    fun theJobMenuSwitchReportsEverythingProduced() {
        pick("A-1001")
        rule.show(JobMenuKey)
        click("job_menu_Everything produced")
        clickText("OK")
        // Polls the order's status through ServiceOrderDataSource until prodCompleted is set.
        rule.waitUntil(30_000) { runBlocking { ServiceOrderDataSource(koin.get()).getOrderStatus(ORG, "A-1001").prodCompleted } }
    }

    @Test
    fun theJobInfoShowsTheOrdersCommentAndTheJobsType() {
        openJobMenu("A-1001")
        click("job_menu_Job info")
        waitText("Vinterdrift, brøytet vei")
        waitText(text(Res.string.harvest))
        // A-1001 offers no operating cost entry, while A-1002 in the next test does.
        assertTrue(rule.onAllNodesWithText(text(Strings.getOperatingCostEstimateLabel())).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theJobInfoOffersTheOperatingCostOfAnOrderWithAPreCheckAndOpensItsForm() {
        openJobMenu("A-1002")
        click("job_menu_Job info")
        click("job_info_" + text(Strings.getOperatingCostEstimateLabel()))
        // the order's pre-check feature, its collection fetched by the page, in the form page under its collection's name
        rule.waitUntil(30_000) { AppHarness.backStack.last() is OperatingCostEstimateKey }
        waitText("Forhåndskontroll")
    }

    @Test
    fun theWorkOrderIsSignedWithTheCustomerChosen() {
        // A random suffix makes the customer name unique per run, so the signature found at the
        // end is this run's.
        val customer = "Skogeier ${UUID.randomUUID().toString().take(6)}"
        // A file of its own, so that the order has one left to sign each time the test runs.
        runBlocking { koin.get<SkogDataAttachmentSource>().upload(ORG, "A-1002", File.createTempFile("instruks", ".pdf").path, "instruks-$customer.pdf") }
        openJobMenu("A-1002")
        click("job_menu_Sign work order")
        click("step:OpeningScreen")
        clickText("Change customer")
        find("customer").performTextInput(customer)
        click("customer:save")
        waitText("Customer: $customer")
        click("confirm")
        waitText(text(PageStrings.showOnMap))
        click("confirm")
        click("sign")
        // A signature is found as a setting whose key starts with sign, the org number and the
        // order id, and whose value holds customer= and the chosen name.
        rule.waitUntil(30_000) { FeltloggStandIn.current!!.store.read { settings.any { it.key.startsWith("sign.$ORG.A-1002.") && "customer=$customer" in it.value } } }
    }

    @Test
    fun aWorkOrderWithoutItsFileSaysSoInsteadOfOpening() {
        openJobMenu("A-1003")
        click("job_menu_Sign work order")
        // A-1003's file is not downloaded, so the page shows the not-downloaded text instead of
        // opening it.
        waitText(text(getFileNotDownloaded(app.resources.Strings)))
    }

    @Test
    fun toTheJobFromTheWorkOrderReturnsToTheJobMenu() {
        openJobMenu("A-1002")
        click("job_menu_Sign work order")
        click("step:Signature")
        clickText("To the job")
        // The whole back stack is compared, so it must be exactly the job list with the job menu
        // over it.
        rule.waitUntil(30_000) { AppHarness.backStack.toList() == listOf(PickJobKey, JobMenuKey) }
    }

    @Test
    fun theOrganisationsTasksShowTheElevationProfileOverThemEmptyWhileTheMapMeasuresNothingAndBackReturnsToThem() {
        // The map's last drawing is a task's point, and the map is back to plain viewing.
        koin.get<JobFlowProvider>().updateSketch("""{"x":612345.0,"y":6748900.0,"spatialReference":{"wkid":25833}}""")
        showProgram(PickJobKey, OrgRemainingTasksKey(ORG), panes = true)
        waitText("Reparere grøft")
        click("elevationProfile")
        waitText(text(MapRes.string.elevation_profile))
        // An empty profile: both axes from 0 to 0.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("0  0").fetchSemanticsNodes().isNotEmpty() }
        // The task list is hidden while the profile shows, and back brings it again.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Reparere grøft").fetchSemanticsNodes().isEmpty() }
        click("back")
        waitText("Reparere grøft")
    }

    @Test
    fun theOrganisationsElevationProfileIsEmptyWhileTheMapMeasuresAnArea() {
        // The map measures an area of three points.
        koin.get<JobFlowProvider>().update(MeasureAction(MeasureType.Polygon))
        koin.get<JobFlowProvider>().updateSketch("""{"rings":[[[615200,6750100],[615600,6750100],[615600,6749800],[615200,6750100]]],"spatialReference":{"wkid":25833}}""")
        showProgram(PickJobKey, OrgRemainingTasksKey(ORG), panes = true)
        click("elevationProfile")
        waitText(text(MapRes.string.elevation_profile))
        // An empty profile (both axes from 0 to 0), not the ring's.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("0  0").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anOrganisationsTaskIsShownAndOpenedByItsFeatureWhoseFormRefusesItsRequiredFieldEmptyAndKeepsItsValue() {
        // The task's feature was renamed since the task was made.
        val id = "{${UUID.randomUUID().toString().uppercase()}}"
        val title = "Oppgave ${id.substring(1, 7)}"
        FeltloggStandIn.current!!.store.edit {
            // The feature is stored in Restoppgaver under its own title. The task named Rydde
            // points to it by globalId.
            features += MapFeature("Restoppgaver", id, title, "A-1001", attributes = mapOf("_orderId" to "A-1001"))
            tasks += Task(ORG, "A-1001", "Rydde", globalId = id)
        }
        showProgram(PickJobKey, OrgRemainingTasksKey(ORG))
        click("task:$title")
        // Opening the task must lead to the feature's form, keyed by org, order, global id and
        // collection.
        rule.waitUntil(30_000) { (AppHarness.backStack.last() as? FormEngineKey)?.type == FormEngineTypes.Feature(ORG, "A-1001", id, "Restoppgaver") }
        // Its form: the required field left empty is refused; filled, it is saved and shown again.
        waitText("Beskrivelse *")
        // Save stays disabled while the required field is empty.
        rule.onNode(hasText(text(PageStrings.save)) and hasClickAction()).assertIsNotEnabled()
        // The first editable field is taken to be the required one.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Kvist langs veien")
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text(PageStrings.save)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        clickText(text(PageStrings.save))
        rule.waitUntil(30_000) { AppHarness.backStack.last() is OrgRemainingTasksKey }
        // The typed value must be saved on the feature under the attribute beskrivelse.
        assertTrue(FeltloggStandIn.current!!.store.read { features.single { it.globalId == id }.attributes["beskrivelse"] == "Kvist langs veien" })
        click("task:$title")
        // Opening the task again must show the saved value.
        waitText("Kvist langs veien")
    }

    @Test
    fun theJobMenuOpensTheOrdersIncidents() {
        openJobMenu("A-1001")
        click("job_menu_Incidents")
        waitText("Kjørespor i bekk")
    }

    @Test
    fun theOrdersIncidentsAreLabelledByTheirFieldsAliasesAlsoOneWithoutASeverity() {
        val title = "Avvik ${UUID.randomUUID().toString().take(6)}"
        FeltloggStandIn.current!!.store.edit {
            features += MapFeature("Avvik", "{${UUID.randomUUID().toString().uppercase()}}", title, "A-1001", 615500.0, 6750000.0, mapOf("_orderId" to "A-1001", "type" to "Miljø"))
        }
        openJobMenu("A-1001")
        click("job_menu_Incidents")
        // The row must show the severity label and the type by its alias, though the feature sets
        // no severity attribute.
        rule.waitUntil(30_000) { rule.onAllNodes(hasTestTag("incident:$title") and hasText("Alvorlighet") and hasText("Type: Miljø")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theJobMenuOpensTheOrdersRemainingTasks() {
        openJobMenu("A-1001")
        click("job_menu_Remaining tasks")
        waitText("Rydde velteplass")
    }

    @Test
    fun theJobMenuOpensTheOrdersAttachments() {
        openJobMenu("A-1002")
        click("job_menu_Attachments")
        waitText("arbeidsordre.pdf")
    }

    @Test
    fun theJobMenuSyncsTheOrdersAttachments() {
        openJobMenu("A-1002")
        click("job_menu_Sync attachments")
        // Reads through AttachmentRepository until the order's file is among its attachments.
        rule.waitUntil(30_000) { runBlocking { koin.get<AttachmentRepository>().getAttachments(ORG, "A-1002") }.any { it.fileName == "arbeidsordre.pdf" } }
    }

    @Test
    fun theJobMenuUploadsTheTrackLog() {
        // The upload is seen as a change of lastMapSyncUnix in the store. The value before is kept
        // for comparison and may be null.
        val before = FeltloggStandIn.current!!.store.read { settings["lastMapSyncUnix"] }
        openJobMenu("A-1001")
        click("job_menu_Upload track log")
        rule.waitUntil(30_000) { FeltloggStandIn.current!!.store.read { settings["lastMapSyncUnix"] } != before }
    }

    @Test
    fun theForestFireNoticeOfThePickedJobIsAcknowledgedFromSettings() {
        openJobMenu("A-1001")
        click("back")
        click("settings")
        // The notice link can be outside the visible area, so it is scrolled to before the click.
        find("link:" + text(Res.string.forest_fire)).performScrollTo().performClick()
        click("acknowledge")
        // find fails after 30 seconds if the acknowledged tag never appears, so this line is the
        // assertion.
        find("acknowledged")
    }

    @Test
    fun backFromAForestFireNoticeNotAcknowledgedLeavesTheJobMenuOverTheJobList() {
        openJobMenu("A-1003")
        click("back")
        click("settings")
        find("link:" + text(Res.string.forest_fire)).performScrollTo().performClick()
        // The notice page must be on top before back is pressed, so back leaves the notice and not
        // the settings.
        rule.waitUntil(30_000) { AppHarness.backStack.last() == ForestFireKey }
        click("back")
        rule.waitUntil(30_000) { AppHarness.backStack.toList() == listOf(PickJobKey, JobMenuKey) }
    }

    @Test
    fun theWreckedVolumeIsShownPerAssortmentAndTheFirstStepGoesBack() {
        openJobMenu("A-1002")
        click("job_menu_Job info")
        click("job_info_" + text(Strings.getWreckAndDowngradeLabel()))
        click("wreck")
        // %.1f uses the JVM's default locale for the decimal mark, the same as the page's text.
        waitText("%.1f m³".format(4.5))
        click("back")
        click("back")
        // The second back, from the first step, must return to job info.
        rule.waitUntil(30_000) { AppHarness.backStack.last() == JobInfoKey }
    }

    @Test
    fun theProductLinesOfAnAssortmentShowOnlyThatAssortment() {
        openJobMenu("A-1002")
        click("job_menu_Job info")
        click("job_info_" + text(Strings.getKeyFiguresLabel()))
        clickText("Gran sagtømmer")
        clickText("Product lines")
        // The trailing middle dot matches only that assortment's product line rows.
        waitText("Gran sagtømmer · ")
        assertTrue(rule.onAllNodesWithText("Gran massevirke", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theMeasurementTicketsAreFilteredByTheChosenAssortment() {
        openJobMenu("A-1002")
        click("job_menu_Job info")
        click("job_info_" + text(Strings.getMeasuringTicketsLabel()))
        waitText("MT-501")
        assertTrue(rule.onAllNodesWithText("MT-502").fetchSemanticsNodes().isEmpty())
        // Choosing the other assortment swaps which ticket is listed.
        click("ticket_filter:Gran massevirke")
        waitText("MT-502")
        assertTrue(rule.onAllNodesWithText("MT-501").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theSelfCheckFormOpensFromTheJobMenuAndIsSaved() {
        openJobMenu("A-1003")
        click("job_menu_Self-check")
        clickText(text(PageStrings.save))
        rule.waitUntil(30_000) { AppHarness.backStack.last() == JobMenuKey }
        // Saving must store a feature in the EgenkontrollLass collection for A-1003.
        assertTrue(FeltloggStandIn.current!!.store.read { features.any { it.collection == "EgenkontrollLass" && it.orderId == "A-1003" } })
    }

    @Test
    fun showInMapOnTheInstructionsStepShowsTheJobsMapOverIt() {
        openJobMenu("A-1002")
        click("job_menu_Sign work order")
        click("step:Instructions")
        clickText(text(PageStrings.showOnMap))
        // The last two keys must be the work order with the job's map pane over it. The pane is
        // keyed by the job's name.
        rule.waitUntil(30_000) { AppHarness.backStack.takeLast(2) == listOf(SignWorkOrderKey, JobMapPaneKey("Rønningen tynning")) }
    }

    @Test
    fun theMapCardShowsTheJobsMapDownloaded() {
        openJobMenu("A-1004")
        // Scrolls the job menu until the map card's tag is in view.
        find("job_menu").performScrollToNode(hasTestTag("map_download"))
        waitText(text(AppStrings.mapNotDownloaded))
        click("map_download")
        clickText("OK")
        waitText(text(PageStrings.downloadAgain))
    }

    @Test
    fun theKeyFiguresSumTheOrdersLoadsAndOpenAnAssortmentsDetail() {
        FeltloggStandIn.current!!.store.edit {
            // The two loads marked forwarded = false add up to 12.5 + 7.0 = 19.5 m³. The third
            // load leaves forwarded at its default and gives 8.0 m³. The page must show both
            // totals.
            loads += listOf(Load(ORG, "A-1004", "K-1", "Bjørk ved", 12.5, forwarded = false), Load(ORG, "A-1004", "K-2", "Bjørk ved", 7.0, forwarded = false), Load(ORG, "A-1004", "K-3", "Bjørk ved", 8.0))
        }
        pick("A-1004")
        rule.show(KeyFiguresKey)
        waitText("%.1f m³".format(19.5))
        waitText("%.1f m³".format(8.0))
        clickText("Bjørk ved")
        waitText("Produced %.1f m³, forwarded %.1f m³".format(19.5, 8.0))
    }

    @Test
    fun theKeyFiguresAreInTheLanguageTheProgramSet() {
        pick("A-1002")
        // The language is set through AppConfig before the page opens.
        runBlocking { koin.get<AppConfig>().setLanguage("en") }
        rule.show(KeyFiguresKey)
        waitText("Produced")
        waitText("Forwarded")
        // Switched to nb while the page is open, so the detail opened next must already use the
        // new words.
        runBlocking { koin.get<AppConfig>().setLanguage("nb") }
        try {
            clickText("Gran sagtømmer")
            // The volumes are those other tests left; the words are the language's.
            waitText("Produsert ")
            waitText(" m³, kjørt fram ")
        } finally { runBlocking { koin.get<AppConfig>().setLanguage("en") } }
    }

    @Test
    fun aMeasurementTicketOfTheJobIsListedAndOpens() {
        val ticket = MeasurementTicket(ORG, "A-1001", "MT-${UUID.randomUUID().toString().take(8)}", "Furu sagtømmer", 23.4, "2024-05-17", "Viken Sag AS")
        FeltloggStandIn.current!!.store.edit { measurementTickets += ticket }
        pick("A-1001")
        rule.show(MeasurementTicketsKey(null))
        waitText(ticket.assortment)
        // Ticket volumes show m3, not m³ as on key figures.
        waitText("%.1f m3".format(ticket.volume))
        clickText(ticket.id)
        waitText(ticket.buyer)
        waitText(ticket.date)
    }

    /**
     * A getter, so each use reads the Koin instance current at that time, not one from when the
     * class was built.
     */
    private val koin get() = KoinPlatform.getKoin()
    private val jobs get() = koin.get<SkogJobSource>()

    /**
     * Blocks to resolve a string resource through ResourceProvider, so finders can match the
     * page's own text.
     */
    private fun text(res: StringResource) = runBlocking { koin.get<ResourceProvider>().getString(res) }

    /** Shows [keys] with the program's navigation services, which turn the pages' navigation messages into keys. */
    private fun showProgram(vararg keys: NavKey, panes: Boolean = false) {
        // Clears the channel's events before the back stack is replaced.
        koin.get<EventChannel>().clearEvents()
        AppHarness.backStack.apply { clear(); addAll(keys) }
        rule.setContent {
            AppTheme {
                LaunchedEffect(Unit) {
                    val services = koin.get<AppServices>()
                    // Launched once with the content, so the program's navigation handling runs
                    // for as long as the content stays composed.
                    navigationServices(koin.get(), AppHarness.backStack, koin.get(), koin.get(), koin.get(), services.permissions, koin.get(), koin.get(), services.analytics, koin.get())
                }
                // A map page's Swing panel cannot be hosted in a Compose test.
                if (AppHarness.backStack.lastOrNull() !is MapScreenConfig) AppHarness.Navigation(panes)
            }
        }
        // Waits for the first composition before the test starts finding nodes.
        rule.waitForIdle()
    }

    /** Finds [orderId] in the job list and picks it, as a user does: a click adds an order to this machine, a click on an added order opens its job menu. */
    private fun openJobMenu(orderId: String) {
        showProgram(PickJobKey)
        find("job_search").performTextInput(orderId)
        click("job_$orderId")
        rule.waitUntil(30_000) { jobs.findJob(orderId, ORG) != null }
        // waitUntil's timeout exception is caught and turned into false. If the order is not
        // current after 2 seconds, its row is clicked again to open it.
        val picked = try { rule.waitUntil(2_000) { jobs.currentJob()?.orderId == orderId }; true } catch (e: Throwable) { false }
        if (!picked) click("job_$orderId")
        // Both paths end when the job menu is on top.
        rule.waitUntil(30_000) { AppHarness.backStack.last() == JobMenuKey }
    }

    /** Adds [orderId] to this machine and makes it the current job, as picking it in the job list does. */
    private fun pick(orderId: String, role: ItemStatus = ItemStatus.NotSet) = runBlocking {
        // AddJob's fields past the ids are fixed values of this helper.
        koin.get<JobFetcher>().addJob(AddJob(orderId, ORG, orderId, "", "", "", 1, 0L, null, false, false))
        // Sets the current job directly, with the given role, instead of going through the job
        // list.
        jobs.assignmentStore.currentJob = jobs.getJob(orderId, ORG).copy(role = role)
    }

    private fun waitText(text: String) = try {
        // A substring match, so a label inside a longer text also counts.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }

    private fun find(tag: String): SemanticsNodeInteraction {
        try { rule.waitUntil(30_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() } }
        catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }
        // onNodeWithTag expects exactly one node with the tag, so a tag found on several nodes
        // fails here.
        return rule.onNodeWithTag(tag)
    }

    private fun click(tag: String) { find(tag).performClick() }

    private fun clickText(text: String) {
        waitText(text)
        // Clicks the first match, because several nodes can show the same text.
        rule.onAllNodesWithText(text)[0].performClick()
    }

    private companion object {
        /**
         * The same org number the other test classes use for their seeded orders.
         */
        const val ORG = "910000001"
    }
}

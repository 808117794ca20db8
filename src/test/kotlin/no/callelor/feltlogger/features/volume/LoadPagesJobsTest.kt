package no.callelor.feltlogger.features.volume

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.navigation3.runtime.NavKey
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.OnGoing
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.map.pickJob
import no.callelor.feltlogger.features.navigation2.*
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.app.AppServices
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.StoreData
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.koin.mp.KoinPlatform
import sharedstrings.SharedStrings
import sharedstrings.volumeHistory
import app.resources.PageStrings
import app.resources.Strings
import app.resources.StringResources
import app.resources.forwardedLoadCheckManuallyTitle
import app.resources.getWaitingForStatus
import no.callelor.common.model.layers.MapLayerRepository
import resources.Res
import resources.volumeReportCompleted
import strings.statusComplete

/** The load and volume pages, through the program's navigation (with its navigation effects) over the stand-in core. */
class LoadPagesJobsTest {
    /**
     * setContent can be called only once per test on this rule, so every test calls show or
     * showMap once.
     */
    @get:Rule val rule = createComposeRule()

    /**
     * Each test starts the harness and logs in afresh, so the back stack and Koin state do not
     * carry over from the last test.
     */
    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun theProducedOverviewOpensItsHistoryAndBackWalksBackOnePageAtATime() {
        // Makes A-1002 the current job before its pages are shown.
        pickJob("A-1002")
        // The job menu sits beneath the overview, so the final back is expected to stop at the
        // overview, which stays on the stack.
        show(JobMenuKey, ProducedOverviewKey)
        clickText(text(SharedStrings.volumeHistory))
        // The history is opened for the produced type, matching the overview it came from.
        until { AppHarness.backStack.last() == VolumeHistoryKey(VolumeType.VOLUME_TYPE_PRODUCED) }
        waitText("180.5 m³")
        clickText("180.5 m³")
        until { AppHarness.backStack.last() is VolumeHistoryDetailKey }
        waitText("Total volume")
        // Each back pops exactly one page: the first returns to the history, the second to the
        // overview.
        click("back")
        until { AppHarness.backStack.last() == VolumeHistoryKey(VolumeType.VOLUME_TYPE_PRODUCED) }
        click("back")
        until { AppHarness.backStack.last() == ProducedOverviewKey }
    }

    @Test
    fun theJobMenusReportOpensTheProducedVolumeReport() {
        pickJob("A-1002")
        show(JobMenuKey)
        // The entry may lie below the fold, so the job menu list is scrolled to it before the
        // first matching node is clicked.
        find("job_menu").performScrollToNode(hasText(text(PageStrings.reportProduced)))
        rule.onAllNodesWithText(text(PageStrings.reportProduced))[0].performClick()
        // The safe cast makes any other key on top read as false, so the wait continues instead of
        // failing with a cast error.
        until { (AppHarness.backStack.last() as? ReportVolumeKey)?.type is ReportVolumeArgument.ManualReport }
        // The report page must offer a change field for Gran sagtømmer; find fails after its
        // timeout if it never appears.
        find("delta:Gran sagtømmer")
    }

    @Test
    fun theForwardedOverviewOpensTheDrawingSheetOnce() {
        // Picked with the Forwarder status, the status under which this test expects the overview
        // to open the sheet.
        pickJob("A-1002", ItemStatus.Forwarder)
        show(ForwardedLoadOverviewKey)
        // The overview pushes the drawing sheet itself; nothing in the test adds it.
        until { AppHarness.backStack.last() is SlideSheetKey }
        // The sheet is popped on the UI thread, as a user closing it would.
        rule.runOnIdle { AppHarness.backStack.removeAt(AppHarness.backStack.lastIndex) }
        waitText("Gran massevirke")
        // Once the overview has loaded again, the stack must still hold only the overview, so the
        // sheet was not pushed a second time.
        rule.runOnIdle { assertEquals(listOf<NavKey>(ForwardedLoadOverviewKey), AppHarness.backStack.toList()) }
    }

    @Test
    fun anAreaDrawnForTheLogsShowsItsProductionReport() {
        // The map view model is returned so the test can read its mode and feed it map events
        // directly.
        val map = showMap("A-1002")
        click("ToolBox")
        click("Logs")
        // The area event is sent only after the Logs tool has put the map in an InfoLayer mode;
        // sent earlier, the event would find the map in another mode.
        until { map.mapState.value.mode is InfoLayer }
        // The same event as the other area tests: it carries the polygon from AREA.
        map.onMapEvent(OnGoing(5000.0, AREA, true, true, false, true))
        // The drawn area leads to the production report page on top of the map.
        until { AppHarness.backStack.last() == MapProductionReportKey }
        waitText("Gran sagtømmer")
    }

    @Test
    fun anAreaMarkedForTheForwardedLoadSheetIsSavedAndTheOverviewShowsIt() {
        // The count is taken before drawing, so the check below needs only one more forwarded load
        // for A-1002, whatever the store held.
        val before = store { loads.count { it.orderId == "A-1002" && it.forwarded } }
        // The forwarded overview opens the drawing sheet over itself.
        val map = showMap("A-1002", ForwardedLoadOverviewKey)
        // the sheet puts the map in its drawing mode (which clears any sketch) before the area is drawn
        until { AppHarness.backStack.last() is SlideSheetKey && (map.mapState.value.mode as? InfoLayer)?.infoType == InfoType.ForwardedLoad }
        // Sent only once the sheet has the map in its forwarded-load mode, as the wait above
        // ensures.
        map.onMapEvent(OnGoing(5000.0, AREA, true, true, false, true))
        // The core's default pickup location is chosen already.
        waitText("Velteplass ved riksvei")
        // The submit button may lie below the fold of the sheet.
        find("forwarded-load-submit").performScrollTo().performClick()
        // The store must gain a forwarded load before the page checks, so the overview is not
        // judged on stale data.
        until { store { loads.count { it.orderId == "A-1002" && it.forwarded } } > before }
        // After saving, the sheet closes and the overview is on top again.
        until { AppHarness.backStack.last() == ForwardedLoadOverviewKey }
        // Gran massevirke, none of it forwarded before, is now: produced and forwarded.
        until { rule.onAllNodesWithText("139.5 m³").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun dismissingTheCheckManuallyDialogKeepsTheSheetOpen() {
        // Fjellvik's F-2001 has no line for its assortment: its load is asked about before it is reported.
        try {
            // Logs into the second organisation, whose job is set up below.
            AppHarness.logIn("per", "fjellvik1", FJELLVIK)
            runBlocking {
                // The job is added before getJob reads it back, so it exists when it is made the
                // current job. The map state is refreshed only after that, and the map back stack
                // is pointed at the same order.
                koin.get<JobFetcher>().addJob(AddJob("F-2001", FJELLVIK, "F-2001", "", "", "", 1, 0L, null, false, false))
                koin.get<SkogJobSource>().run { assignmentStore.currentJob = getJob("F-2001", FJELLVIK) }
                koin.get<MapStateRepository>().refreshCurrentJob()
                koin.get<MapBackStack>().updateOrder(FJELLVIK, "F-2001")
            }
            // Null skips pickJob because the job was made current just above.
            val map = showMap(null, ForwardedLoadOverviewKey)
            // As in the earlier forwarded-load test, the area is drawn only once the sheet has put
            // the map in its forwarded-load mode.
            until { AppHarness.backStack.last() is SlideSheetKey && (map.mapState.value.mode as? InfoLayer)?.infoType == InfoType.ForwardedLoad }
            map.onMapEvent(OnGoing(5000.0, AREA, true, true, false, true))
            waitText("Velteplass Golsfjellet")
            find("forwarded-load-submit").performScrollTo().performClick()
            // The dialog title is read from the resources so the check follows the current
            // language.
            val title = text(StringResources.forwardedLoadCheckManuallyTitle)
            waitText(title)
            // A click beside the dialog (on its layer, the last root) dismisses it.
            rule.onAllNodes(isRoot()).onLast().performMouseInput { click(Offset(5f, 5f)) }
            // The dialog must close.
            until { rule.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
            // The sheet must still be on top after the dialog closes; the message lists the back
            // stack if it is not.
            rule.runOnIdle { assertTrue(AppHarness.backStack.last() is SlideSheetKey, "back stack: ${AppHarness.backStack.toList()}") }
        } finally {
            // the core's logins last the whole test run
            runBlocking { koin.get<GoServiceFacade>().logoutSkogdataClient(FJELLVIK) }
        }
    }

    @Test
    fun aVolumeTypedOnTheReportPageIsReportedAndTheOverviewTellsOfItUntilItIsDone() {
        // The sawtimber total is read before the report so the expected value is relative: before
        // + 20.
        val before = sawlogs()
        pickJob("A-1002")
        show(ProducedOverviewKey, ReportVolumeKey(ReportVolumeArgument.ManualReport(ORG, "A-1002", true)))
        // Text that is not a number leaves the report button disabled.
        find("delta:Gran sagtømmer").performTextReplacement("abc")
        find("report").assertIsNotEnabled()
        find("delta:Gran sagtømmer").performTextReplacement("20")
        find("report").performScrollTo().performClick()
        // The core's store grows by exactly the 20 typed.
        until { sawlogs() == before + 20 }
        waitText(text(Strings.statusComplete))
        // Both the completed status and the waiting line show on the overview before the server
        // takes the report on.
        waitText(text(StringResources.getWaitingForStatus()))
        // the server passes the report on to VSYS a few seconds later: the line goes and the message shows
        until { koin.get<MapLayerRepository>().message.value?.text == text(Res.string.volumeReportCompleted) }
        // The waiting line must then disappear once the report is passed on.
        until { rule.onAllNodesWithText(text(StringResources.getWaitingForStatus())).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aChangeTypedAndThenErasedReportsNothingForItsAssortment() {
        // Both totals are read first: sawtimber to check the addition, pulpwood to check that it
        // is unchanged.
        val (before, pulpwood) = sawlogs() to sawlogs(assortment = "Gran massevirke")
        pickJob("A-1002")
        show(ProducedOverviewKey, ReportVolumeKey(ReportVolumeArgument.ManualReport(ORG, "A-1002", true)))
        find("delta:Gran sagtømmer").performTextReplacement("3.5")
        find("delta:Gran massevirke").performTextReplacement("7")
        // The pulpwood field is filled and then erased, so nothing should be reported for that
        // assortment.
        find("delta:Gran massevirke").performTextReplacement("")
        find("report").performScrollTo().performClick()
        // Only the 3.5 typed for sawtimber is added.
        until { sawlogs() == before + 3.5 }
        // The erased field reported nothing, so the pulpwood total is unchanged.
        assertEquals(pulpwood, sawlogs(assortment = "Gran massevirke"))
    }

    @Test
    fun aProductionFilesVolumeAddsToTheOrdersTotal() {
        // true selects the forwarded sawtimber total, kept apart from the produced total.
        val (before, forwarded) = sawlogs() to sawlogs(true)
        pickJob("A-1002")
        show(ProducedOverviewKey)
        // An .hpr file adds its 1.5 m³ to the produced sawtimber.
        reportFile(".hpr")
        until { sawlogs() == before + 1.5 }
        // a forwarder's file (.prl) adds to the forwarded volume, not the produced
        reportFile(".prl")
        // The .prl file's 1.5 m³ lands in the forwarded total.
        until { sawlogs(true) == forwarded + 1.5 }
        // The produced total is still only the first file's 1.5 above its starting value.
        assertEquals(before + 1.5, sawlogs())
    }

    @Test
    fun aChangeAFileFilledInAndThatIsErasedReportsNothingForItsAssortment() {
        val (before, pulpwood) = sawlogs() to sawlogs(assortment = "Gran massevirke")
        pickJob("A-1002")
        show(ProducedOverviewKey)
        // The pulpwood line in the file fills its field with 6.0, and the edit erases it before
        // reporting.
        reportFile(".hpr", "Gran massevirke;6.0\n") { find("delta:Gran massevirke").performTextReplacement("") }
        // Only the file's 1.5 m³ of sawtimber is reported.
        until { sawlogs() == before + 1.5 }
        // The erased pulpwood field reported nothing, even though the file had a value for it.
        assertEquals(pulpwood, sawlogs(assortment = "Gran massevirke"))
    }

    /** Reports a machine file ending in [suffix] with 1.5 m³ Gran sagtømmer and [more] lines, from the produced overview, after [edit] on its page. */
    private fun reportFile(suffix: String, more: String = "", edit: () -> Unit = {}) {
        // Each line is assortment;volume. The sawtimber line comes first, and more is appended
        // after it.
        val file = File.createTempFile("maskin", suffix).apply { writeText("Gran sagtømmer;1.5\n$more") }
        // A second call waits until the previous report has returned to the produced overview
        // before pushing the next page.
        until { AppHarness.backStack.last() == ProducedOverviewKey }
        // The report page is pushed directly on the UI thread, with the temporary file's name,
        // modification time and path.
        rule.runOnIdle { AppHarness.backStack.add(ReportVolumeKey(ReportVolumeArgument.PickVolumeFile("A-1002", ORG, true, true, file.name, file.lastModified(), file.path, file.path, "", "", false))) }
        // Waits until the page has read the file and shows the sawtimber field before any edit
        // runs.
        find("delta:Gran sagtømmer")
        edit()
        find("report").performScrollTo().performClick()
    }

    @Test
    fun theOldVolumePageShowsTheOrdersVolumes() {
        pickJob("A-1002")
        // The old volume page is shown over the produced overview.
        show(ProducedOverviewKey, OldShowVolumeKey)
        waitText("Gran massevirke")
        // The page must show the order's pulpwood volume, 139.5 m³.
        waitText("139.5 m³")
    }

    @Test
    fun theOldVolumePagesHistoryOpensOverItAndBackReturnsToIt() {
        pickJob("A-1002")
        show(ProducedOverviewKey, OldShowVolumeKey)
        // The history on the old page opens for the forwarded type, not the produced one.
        clickText(text(SharedStrings.volumeHistory))
        // a page over the old page (which slides in from the right), not one in the sheet beneath it
        until { AppHarness.backStack.last() == VolumeHistoryOverPageKey(VolumeType.VOLUME_TYPE_FORWARDED) }
        // Back closes that page and leaves the old volume page on top.
        click("back")
        until { AppHarness.backStack.last() == OldShowVolumeKey }
    }

    @Test
    fun aSeededPickupLocationIsPicked() {
        pickJob("A-1002")
        // The search page is opened over the produced overview.
        show(ProducedOverviewKey, MapSearchKey)
        // Opens the list of pickup locations seeded in the core.
        click("pickup-locations")
        find("pickup:Velteplass ved riksvei").performClick()
        // Picking a location closes the list and returns to the search page.
        until { AppHarness.backStack.last() == MapSearchKey }
    }

    @Test
    fun aHistoryThatFailsToLoadGivesAnError() {
        // The core has no order X-404, so its history fails.
        val history = runBlocking { withTimeoutOrNull(10_000) { koin.get<ForwardedLoadDataSource>().loadAll(ORG, "X-404", VolumeType.VOLUME_TYPE_PRODUCED).first() } }
        assertTrue(history is ErrorResult, "history: $history")
    }

    /**
     * A getter, so each use reads the global Koin as it is now, following the harness's start and
     * stop.
     */
    private val koin get() = KoinPlatform.getKoin()

    /**
     * Blocks to resolve a string resource through the same ResourceProvider the app uses, so texts
     * match what the pages show.
     */
    private fun text(res: org.jetbrains.compose.resources.StringResource) = runBlocking { koin.get<ResourceProvider>().getString(res) }

    private fun <T> store(read: StoreData.() -> T) = FeltloggStandIn.current!!.store.read(read)

    /** A-1002's produced (or [forwarded]) Gran sagtømmer (or [assortment]), as the core has it. */
    private fun sawlogs(forwarded: Boolean = false, assortment: String = "Gran sagtømmer") = store { loads.filter { it.orderId == "A-1002" && it.forwarded == forwarded && it.assortment == assortment }.sumOf { it.volume } }

    /** The program's navigation with its navigation services, which turn the screens' navigation messages into keys. */
    @Composable
    private fun Program() {
        // Keyed on Unit, so the navigation services start once when Program enters the composition
        // and keep running with it.
        LaunchedEffect(Unit) {
            val services = koin.get<AppServices>()
            navigationServices(koin.get(), AppHarness.backStack, koin.get(), koin.get(), koin.get(), services.permissions, koin.get(), koin.get(),
                services.analytics, koin.get())
        }
        // The forwarded-load effect runs alongside, over the same back stack.
        LaunchedEffect(Unit) { forwardedLoad(koin.get(), AppHarness.backStack, koin.get()) }
        // With the map on top, Program draws nothing; showMap's toolbar stands in for the map page
        // beneath.
        if (AppHarness.backStack.lastOrNull() != MapKey) AppHarness.Navigation()
    }

    private fun show(vararg keys: NavKey) {
        // Pending events are cleared first, so the navigation services started below do not act on
        // messages queued before this page set.
        koin.get<EventChannel>().clearEvents()
        // The given keys become the whole back stack, the first at the bottom.
        AppHarness.backStack.apply { clear(); addAll(keys) }
        rule.setContent { AppTheme { Program() } }
        // Waits for the first composition and the effects it starts.
        rule.waitForIdle()
    }

    /** The map page less its ArcGIS panel (its toolbar over the map's view model), with the pages [keys] over it, for the job [orderId] (null: the one picked already). */
    private fun showMap(orderId: String?, vararg keys: NavKey): MapViewModel {
        // With null, the current job stays as it was set before the call.
        orderId?.let { pickJob(it) }
        val map = koin.get<MapViewModel>()
        koin.get<EventChannel>().clearEvents()
        // The map is always at the bottom, with the given pages stacked over it.
        AppHarness.backStack.apply { clear(); addAll(listOf(MapKey, *keys)) }
        rule.setContent {
            AppTheme {
                Column {
                    // The toolbar redraws whenever the view model's menu flow emits, and its
                    // actions go back to the same view model.
                    val menu by map.menu.collectAsState()
                    MapToolbar(menu, map::onAction)
                    Program()
                }
            }
        }
        return map
    }

    /**
     * Text attached to a failed wait: the back stack and the full unmerged semantics tree.
     */
    private fun dump() = "back stack: ${AppHarness.backStack.toList()}\n" + rule.onRoot(useUnmergedTree = true).printToString()

    /**
     * Defaults to 10 seconds. A timeout or any other failure becomes an AssertionError carrying
     * the dump, with the original failure kept as the cause.
     */
    private fun until(millis: Long = 10_000, condition: () -> Boolean) = try { rule.waitUntil(millis, condition) } catch (e: Throwable) { throw AssertionError(dump(), e) }

    /**
     * Matches part of a node's text without regard to case, so "139.5 m³" is found inside a longer
     * label.
     */
    private fun waitText(text: String) = until { rule.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Waits until at least one node has the tag, then returns the single-node interaction, which
     * fails if several nodes share the tag.
     */
    private fun find(tag: String) = until { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }.let { rule.onNodeWithTag(tag) }

    private fun click(tag: String) = find(tag).performClick()

    /**
     * Waits for the text, then clicks the first of the nodes that contain it.
     */
    private fun clickText(text: String) {
        waitText(text)
        rule.onAllNodesWithText(text, substring = true, ignoreCase = true)[0].performClick()
    }

    private companion object {
        const val ORG = "910000001"
        const val FJELLVIK = "910000002"
        // Around A-1002's landing and the loads produced there.
        const val AREA = """{"rings":[[[611900,6748600],[611900,6749100],[612300,6749100],[612300,6748600],[611900,6748600]]],"spatialReference":{"wkid":25833}}"""
    }
}

/*
 * Drives the map page and the pages laid over it (layers, elevation profile, job menu, production
 * report, no-go snooze) end to end. Each test starts and logs in the harness, picks a seeded job
 * through pickJob or showMap, then clicks the toolbar or feeds sketch events straight into
 * MapViewModel.onMapEvent. It then waits on the view model's mapState and hints, or on the
 * rendered text. Where the map view itself matters, a test builds an ArcGISMapView off screen from
 * ArcGISPanelFactory and disposes it at the end. The wait helpers at the bottom turn a timeout
 * into an AssertionError carrying the semantics tree.
 */
package no.callelor.feltlogger.features.map

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import commonstrings.CommonStrings
import commonstrings.confirm
import java.util.zip.ZipFile
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import no.callelor.common.model.map.Extent
import kotlin.concurrent.thread
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.map.state.MapMode
import com.esri.arcgisruntime.data.QueryParameters
import com.esri.arcgisruntime.data.ServiceFeatureTable
import com.esri.arcgisruntime.geometry.Polygon
import no.callelor.feltlogger.features.settings.settings.SettingsRepository
import no.callelor.feltlogger.features.settings.settings.intent.NO_GO_ZONES_LAYER_ID
import no.callelor.standin.feltlogg.FeltloggStandIn
import resources.ExportKeys
import resources.KeyLocale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapSectionImage
import no.callelor.common.model.map.ShareEvent
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.ReportKind
import no.callelor.common.model.map.RotateEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.map.ui.menu.ToolbarAction
import no.callelor.feltlogger.features.map.toolbar.actions.CreateFeatureAction
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.printToString
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.common.model.map.OnGoing
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.*
import java.awt.event.MouseEvent
import kotlinx.coroutines.MainScope
import no.callelor.arcgis.jvm.ArcGISMapView
import no.callelor.arcgis.jvm.ArcGISPanelFactory
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform
import app.resources.PageStrings

/**
 * The map and load pages, through the program's navigation over its Koin modules and the stand-in core.
 * The ArcGIS panel (a SwingPanel) cannot draw in a Compose test, so the map itself is its toolbar and its view model.
 */
@OptIn(DelicateCoroutinesApi::class)
class MapPagesJobsTest {
    /**
     * showMap and AppHarness.show both call setContent on this rule, and Compose allows that only
     * once per test, so each test opens its pages through just one of them.
     */
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aToolbarActionSwitchesToMeasuringAndTheLineAndAreaShowOverTheMap() {
        val map = measuring()
        find("MeasureLine")
        // Stands in for the map view reporting a sketch of length 645.4. The hint label shows it
        // to one decimal (as 123.456 gives "123.5" in MapToolbarRulesTest), so it contains "645".
        map.onMapEvent(OnGoing(645.4, LINE, true, true, false, true))
        rule.waitUntil(30_000) { map.hints.value.any { "645" in it.label } }
        click("MeasurePolygon")
        rule.waitUntil(30_000) { (map.mapState.value.mode as? MeasureAction)?.type == MeasureType.Polygon }
        // 134 800 shown in decares is 134.8, so the area hint contains "134".
        map.onMapEvent(OnGoing(134_800.0, AREA, true, true, false, true))
        rule.waitUntil(30_000) { map.hints.value.any { "134" in it.label } }
    }

    @Test
    fun aMeasuredLineIsKeptByTheMapViewMadeAnewAfterAFullWindowPage() {
        // Builds the view from the view model's current mapState and mode, so a view made after
        // the first one is disposed starts from whatever the model kept.
        val map = measuring()
        // The map view as the map page makes it, and a new one when the page comes back over the map.
        fun view() = (ArcGISPanelFactory.create(MainScope(), map.mapState.value, map.arcGISEvents.sharedFlow, map::onMapEvent, false, null) {} as ArcGISMapView)
            .apply { setSize(400, 300); doLayout(); setEditMode(map.mapState.value.mode, map::onMapEvent) }
        // Joins the hint labels into one string, so a change in the measured length shows as a
        // changed string.
        fun hints() = map.hints.value.joinToString { it.label }
        val first = view()
        fun clickAt(x: Int, y: Int) {
            val before = hints()
            // Always clicks the first view's inner component, then waits for the hints to change,
            // so each click lands before the next one is sent.
            first.getComponent(0).let { it.dispatchEvent(MouseEvent(it, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)) }
            rule.waitUntil(10_000) { hints() != before }
        }
        clickAt(100, 100)
        clickAt(200, 100)
        // Kept so that, after undo on the new view, the hints can be checked to match the
        // two-point line.
        val twoPoints = hints()
        clickAt(200, 200)
        first.dispose(map::onMapEvent)
        val again = view()
        // The line is drawn again, so undo takes its last point.
        click("Undo")
        rule.waitUntil(10_000) { hints() == twoPoints }
        again.dispose(map::onMapEvent)
    }

    @Test
    fun aLayerTurnedOffOnTheLayersPageLeavesTheMapAndComesBack() {
        val map = rule.showMap("A-1001", MapLayersKey)
        waitText("Avvik og hensyn")
        // Is null until the layer list reaches mapState, which is why the waits below use safe
        // calls.
        fun avvik() = map.mapState.value.layers.firstOrNull { it.name == "Avvik" }
        rule.waitUntil(30_000) { avvik()?.visible == true }
        // Takes the first node that has a SetProgress action, and relies on that node being the
        // slider of the Avvik layer.
        val slider = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
        // Near the left end, as a click there sets it, is none.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(0.03f) }
        // Waits for both the layer to hide and the slider itself to read 0, so 0.03 must snap to
        // zero and not just dim the layer.
        rule.waitUntil(30_000) { avvik()?.visible == false && slider.fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current == 0f }
        // "Show all layers" draws the layer set to none too, until it is switched off.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(30_000) { avvik()?.let { it.visible && it.opacity > 0f } == true }
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(30_000) { avvik()?.visible == false }
        // Full progress must bring the layer back visible at opacity 1.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        rule.waitUntil(30_000) { avvik()?.let { it.visible && it.opacity == 1f } == true }
    }

    @Test
    fun showAllLayersIsSwitchedOn() {
        pickJob("A-1001")
        rule.show(MapLayersKey)
        // The layers page opens through rule.show with no map toolbar, so the wait is for any
        // toggle to appear.
        rule.waitUntil(30_000) { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(isToggleable())[0].performClick()
        // runCatching turns a failed assertIsOn into false, so waitUntil keeps polling until the
        // switch reports on.
        rule.waitUntil(30_000) { runCatching { rule.onAllNodes(isToggleable())[0].assertIsOn() }.isSuccess }
    }

    @Test
    fun theLineDrawnGetsItsElevationProfile() {
        val map = rule.showMap("A-1001", MapElevationProfileKey)
        // 141.4 is the length of LINE itself: its two points lie 100 apart in x and in y, so
        // √(100² + 100²) ≈ 141.42.
        map.onMapEvent(OnGoing(141.4, LINE, true, true, false, true))
        // The chart's distance axis ends at the line's length.
        waitText("141")
    }

    @Test
    fun theToolbarFollowsTheRolePickedInTheJobMenu() {
        rule.showMap("A-1001", JobMenuKey)
        click("ToolBox")
        // With no role chosen the job reports production, as the job menu's button says.
        find("Produced")
        // The role list can run past the visible part of the menu, so it is scrolled to Forwarder
        // before the click.
        find("job_menu").performScrollToNode(hasText("Forwarder"))
        clickText("Forwarder")
        find("Forwarded")
    }

    @Test
    fun theMapsStateKeepsThePickedJobsExtentForEveryMapView() {
        val map = rule.showMap("A-1001")
        rule.waitUntil(30_000) { map.mapState.value.extent != null }
        val extent = map.mapState.value.extent!!
        // Leaves out features at exactly 0,0, so only positioned features of A-1001 in the
        // FeltloggStandIn store are held to the extent.
        val features = FeltloggStandIn.current!!.store.read { features.filter { it.orderId == "A-1001" && (it.x != 0.0 || it.y != 0.0) } }
        assertTrue(features.isNotEmpty() && features.all { it.x in extent.xMin..extent.xMax && it.y in extent.yMin..extent.yMax }, "$extent")
        // A feature added west of it widens the extent the next map view fits.
        val west = extent.xMin - 1_000.0
        // Adds a point 1 000 west of the current western edge, at its southern edge, as a feature
        // of the Restoppgaver layer.
        map.onAction(ToolbarAction(CreateFeatureAction(null, "Restoppgaver", """{"x":$west,"y":${extent.yMin},"spatialReference":{"wkid":25833}}""")))
        // The wait needs xMin strictly below the point, so an extent that ends exactly on it would
        // not pass.
        rule.waitUntil(30_000) { map.mapState.value.extent!!.xMin < west }
    }

    @Test
    fun theJobsAreaStaysWhenASaveThatMovesNothingIsReadAgainAsTheJobsSheetMoves() {
        val map = rule.showMap("A-1001")
        rule.waitUntil(30_000) { map.mapState.value.extent != null }
        val extent = map.mapState.value.extent
        val seen = CopyOnWriteArrayList<Extent?>()
        // Records every extent that mapState emits. Unconfined runs the collector at once in the
        // emitting thread, and the CopyOnWriteArrayList lets the test thread read the list safely
        // afterwards.
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { map.mapState.collect { seen += it.extent } }
        // The core reports a title-only save of the job's task; its answers wait while its store is held, so the map's new read is under way when the sheet moves.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // This thread keeps a store read open until release is counted down. Every read by the map
        // waits behind it.
        thread { FeltloggStandIn.current!!.store.read { held.countDown(); release.await() } }
        held.await()
        // Sent while the store is held, so the map's reread after this update is still blocked
        // when the sheet moves.
        runBlocking { koin.get<EventFlow>().emitEvent(CollectionUpdate("Restoppgaver", listOf(TASK), emptyList(), listOf("Restoppgaver"))) }
        // The sleeps give each step time to reach the held store before the next one starts, since
        // nothing else signals that.
        Thread.sleep(500)
        map.setPaneSheet(MapMode.Half)
        Thread.sleep(500)
        release.countDown()
        Thread.sleep(2_000)
        watch.cancel()
        // No moment without the job's area, after which the map view would fit it again.
        assertTrue(seen.all { it == extent }, "$seen")
    }

    @Test
    fun theNoGoZonesAreDrawnOnTheJobsMapWhileTheSettingShowsThem() {
        val settings = koin.get<SettingsRepository>()
        runBlocking { settings.setSourceEnabled(NO_GO_ZONES_LAYER_ID, true) }
        // The finally switches the source off again whether or not the waits below pass.
        try {
            val map = rule.showMap("A-1001")
            rule.waitUntil(30_000) { map.mapState.value.layers.any { it.name == "Nogosone" } }
            // The zone layer's feature service, as the map view reads it, gives the zone as its circle.
            val zones = ServiceFeatureTable(map.mapState.value.layers.single { it.name == "Nogosone" }.url)
            // Queries every feature with default QueryParameters, blocking on get() inside each
            // poll, until one of them has polygon geometry.
            rule.waitUntil(10_000) { zones.queryFeaturesAsync(QueryParameters()).get().any { it.geometry is Polygon } }
        } finally {
            runBlocking { settings.setSourceEnabled(NO_GO_ZONES_LAYER_ID, false) }
        }
    }

    @Test
    fun aConfirmedMapSectionIsExportedAsAGeoReferencedImage() {
        val map = rule.showMap("A-1001")
        click("ToolBox")
        click("MapSection")
        // Started UNDISPATCHED, so the collector is already subscribed when confirm is clicked. A
        // ShareEvent sent right away is then not missed.
        val share = GlobalScope.async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { koin.get<ArcGISEventChannel>().sharedFlow.first { it is ShareEvent } }
        clickText(text(CommonStrings.confirm))
        // Fails if no ShareEvent comes within 10 s. The event's kind is passed back in the image
        // event below.
        val kind = (runBlocking { withTimeout(10_000) { share.await() } } as ShareEvent).kind
        // The map view answers with the map as shown.
        map.onMapEvent(MapSectionImage(kind, JPEG, 25833, 615000.0, 6750400.0, 2.0, 2.0))
        val export = koin.get<AppInfo>().resolveFile("export/A-1001.zip")
        // The export counts as done only when the zip file exists and the map has returned to
        // MapConfig mode.
        rule.waitUntil(30_000) { export.isFile && map.mapState.value.mode == MapConfig }
        // The archive must hold exactly the JPEG and its .jgw world file, each named after the
        // job.
        assertEquals(setOf("A-1001.jpg", "A-1001.jgw"), ZipFile(export).use { zip -> zip.entries().toList().map { it.name }.toSet() })
    }

    @Test
    fun aSectionOfATurnedMapIsTurnedBackNorthUpWithThePixelSizeShown() {
        val map = rule.showMap("A-1002")
        // An unlimited channel means trySend below never drops an event, even before the view
        // starts reading.
        val events = Channel<ArcGISEvents>(Channel.UNLIMITED)
        val sections = LinkedBlockingQueue<MapSectionImage>()
        // The view's callback keeps only MapSectionImage events, so the queue fills with sections
        // alone.
        val view = (ArcGISPanelFactory.create(MainScope(), map.mapState.value, events.receiveAsFlow(), { if (it is MapSectionImage) sections.add(it) }, false, null) {} as ArcGISMapView)
            .apply { setSize(400, 300); doLayout() }
        // A section, three turns of the toolbar's rotate button, a section again.
        listOf(ShareEvent(ReportKind.Export), RotateEvent(10.0), RotateEvent(10.0), RotateEvent(10.0), ShareEvent(ReportKind.Export)).forEach { events.trySend(it) }
        // Each poll waits up to 10 s, and !! fails the test if a section never arrives.
        val (northUp, turned) = List(2) { sections.poll(10, TimeUnit.SECONDS)!! }
        // Widths must agree within 1 % of the north-up width. For a width of 2.0 the allowed gap
        // is 0.02.
        assertEquals(northUp.pixelWidth, turned.pixelWidth, northUp.pixelWidth / 100)
        assertEquals(northUp.pixelHeight, turned.pixelHeight, northUp.pixelHeight / 100)
        view.dispose {}
    }

    @Test
    fun anAreaDrawnForLogsGetsTheProductionReportOfTheJob() {
        val map = rule.showMap("A-1002", MapProductionReportKey)
        click("ToolBox")
        click("Logs")
        // The production drawing is not handled until the mode is InfoLayer, so the area is sent
        // only after this.
        rule.waitUntil(30_000) { map.mapState.value.mode is InfoLayer }
        map.onMapEvent(OnGoing(4_000.0, AREA, true, true, false, true))
        waitText("Gran sagt\u00f8mmer")
        // Only what was produced inside the area counts: the massevirke load lies outside it.
        assertTrue(rule.onAllNodesWithText("Gran massevirke", substring = true).fetchSemanticsNodes().isEmpty(), dump())
        // An area with no production gives the report's text for no data.
        map.onMapEvent(OnGoing(4_000.0, EMPTY_AREA, true, true, false, true))
        // The no-data text is taken from the program's own resources, so the check holds in any
        // locale.
        waitText(text(ExportKeys.keyFor(KeyLocale.INSTANCE)))
        // Closing the drawing closes its report page.
        click("Close")
        rule.waitUntil(30_000) { MapProductionReportKey !in AppHarness.backStack }
    }

    @Test
    fun theNoGoZoneAlarmIsSnoozed() {
        pickJob("A-1001")
        // Opens the snooze dialog over the layers page, with no map toolbar.
        rule.show(MapLayersKey, NoGoZonesSnoozeDialogKey)
        clickText(text(PageStrings.snooze30min))
        // The SettingsStore is read again on every poll until it reports the alarm snoozed.
        rule.waitUntil(30_000) { runBlocking { koin.get<SettingsStore>().isAlertNoGoZonesSnoozed() } }
    }

    /**
     * A getter, so every use fetches the current Koin instance, which is the one this test's
     * harness start set up.
     */
    private val koin get() = KoinPlatform.getKoin()

    private fun dump() = rule.onRoot(useUnmergedTree = true).printToString()

    /**
     * Matches a substring and ignores case. Any failure, the timeout included, is rethrown with
     * the semantics tree.
     */
    private fun waitText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError(dump(), e) }

    /**
     * onNodeWithTag fails if more than one node carries the tag, so tags used here must be unique
     * on screen.
     */
    private fun find(tag: String): SemanticsNodeInteraction {
        try { rule.waitUntil(30_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() } }
        catch (e: Throwable) { throw AssertionError(dump(), e) }
        return rule.onNodeWithTag(tag)
    }

    private fun click(tag: String) { find(tag).performClick() }

    /** A-1001's map, switched to measuring from its toolbox. */
    private fun measuring() = rule.showMap("A-1001").also { map ->
        click("ToolBox")
        click("Measure")
        // Returns only once the mode is MeasureAction, so callers start out measuring.
        rule.waitUntil(30_000) { map.mapState.value.mode is MeasureAction }
    }

    private fun clickText(text: String) {
        waitText(text)
        // Clicks the first match in tree order among all nodes whose text contains the given text.
        rule.onAllNodesWithText(text, substring = true, ignoreCase = true)[0].performClick()
    }

    private companion object {
        const val ORG = "910000001"
        const val TASK = "{6B1F0C1E-1C2D-4F5A-9E61-0A1B2C3D4E11}"
        /**
         * Drawn-area rings for the production report test. AREA is meant to hold one seeded load
         * and leave another outside, and EMPTY_AREA to hold none.
         */
        const val AREA = """{"rings":[[[611900,6748700],[612200,6748700],[612200,6748900]]],"spatialReference":{"wkid":25833}}"""
        const val EMPTY_AREA = """{"rings":[[[611000,6748000],[611100,6748000],[611100,6748100]]],"spatialReference":{"wkid":25833}}"""
        /**
         * ImageIO encodes a 4×4 all-black RGB image, giving real JPEG bytes for the export to
         * write out.
         */
        val JPEG = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        /**
         * Two-point path used as the sketch geometry by the measuring and elevation profile tests.
         */
        const val LINE = """{"paths":[[[615200,6750100],[615300,6750200]]],"spatialReference":{"wkid":25833}}"""
    }
}

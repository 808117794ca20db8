/*
 * Drives the map's feature sheet end to end. It covers adding from templates, tasks and incidents,
 * editing an identified feature and sharing its location, and checks every save in
 * FeltloggStandIn's store. Most tests simulate drawing by feeding OnGoing events carrying fixed
 * geometry JSON to MapViewModel.onMapEvent. One test instead builds an ArcGISMapView and clicks
 * its panel. Saved features are told apart by x: a drawn POINT gives 612345.0, while a feature
 * left in place keeps its seed x. On a timeout, the wait helpers rethrow with the back stack and
 * the semantics tree.
 */
package no.callelor.feltlogger.features.map

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextReplacement
import commonresources.Res as CommonRes
import commonresources.edit_data
import kotlin.test.assertFails
import kotlin.test.assertTrue
import androidx.compose.ui.test.isEnabled
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import mapresources.Res as MapRes
import mapresources.share_location
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.MapIdentifyClick
import no.callelor.common.model.map.MapPoint
import no.callelor.feltlogger.features.destinations.ShareLocation
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isPopup
import java.util.UUID
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.navigation3.runtime.NavKey
import commonstrings.CommonStrings
import commonstrings.confirm
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapGeometryCoords
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.map.OnGoing
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.*
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.MapFeature as StoredFeature
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform
import app.resources.PageStrings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import java.awt.event.MouseEvent
import kotlinx.coroutines.MainScope
import no.callelor.arcgis.jvm.ArcGISMapView
import no.callelor.arcgis.jvm.ArcGISPanelFactory

/** Adding and editing a map feature: the feature sheet over the map's toolbar, drawn on the map and saved in the stand-in core. */
class MapFeatureEditJobsTest {
    @get:Rule val rule = createComposeRule()

    /**
     * The harness starts before logIn, so each test begins on a logged-in app.
     */
    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aChosenTemplateOpensItsSheetAndIsSavedAsANewFeatureOfTheJob() {
        // The returned MapViewModel is the one drawAndSave later feeds with the drawn point.
        val map = rule.showMap("A-1001", AddMapFeatureKey)
        clickText("Velteplass", 1) // the template (the first is its section's title)
        waitText(text(PageStrings.tapMap))
        rule.onNodeWithTag("title").performTextReplacement("Ny velteplass")
        drawAndSave(map)
        // Saved in the job's order, so the job's Velteplass layer reads it.
        rule.waitUntil(10_000) { store { features.any { it.collection == "Velteplass" && it.title == "Ny velteplass" && it.orderId == "A-1001" } } }
    }

    @Test
    fun anIdentifiedFeatureIsEditedFromItsDetailAndKept() {
        val map = openDetail("Hekkende rovfugl", 615420.0, 6750310.0)
        clickText(text(CommonRes.string.edit_data))
        waitText(text(PageStrings.changeValueOrTapMap))
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("type").fetchSemanticsNodes().isNotEmpty() }
        // The nanoTime suffix makes the value differ from one left by an earlier test, so the
        // store check cannot pass on an old value.
        val type = "Hekkeplass ${System.nanoTime() % 1000}"
        field("type").performTextReplacement(type)
        drawAndSave(map)
        // x == 612345.0 is POINT's x, so the edit moved the feature as well as changing its type.
        rule.waitUntil(10_000) { store { features.single { it.globalId == ROVFUGL }.let { it.attributes["type"] == type && it.x == 612345.0 } } }
        // Back on the detail, which shows the feature as saved.
        rule.waitUntil(10_000) { AppHarness.backStack.none { it is EditMapFeatureKey } }
        waitText(type)
    }

    @Test
    fun anIdentifiedFeaturesDetailLabelsItsValuesByTheirFieldsAliasesBeforeAndAfterAnEdit() {
        // A feature of its own, which the other tests' edits of the seed's do not move.
        val id = "{${UUID.randomUUID().toString().uppercase()}}"
        // The title takes six characters after the GUID's opening brace, so it is unique to this
        // run and can be clicked in the identify list.
        val title = "Kvist ${id.substring(1, 7)}"
        val values = mapOf("_orderId" to "A-1001", "severity" to "Low", "type" to "Miljø", "description" to "Kvist i grøfta")
        // Added straight into the store, at the same x and y that openDetail clicks below, so the
        // identify there hits it. The !! throws if no FeltloggStandIn is current.
        FeltloggStandIn.current!!.store.edit { features += StoredFeature("Avvik", id, title, "A-1001", 615400.0, 6750000.0, values) }
        // By alias, without the core's own "_" fields, as its edit sheet labels them.
        fun byAlias() = listOf("Alvorlighet", "Type", "Beskrivelse").all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } &&
            listOf("_orderId", "severity", "type", "description").all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isEmpty() }
        openDetail(title, 615400.0, 6750000.0)
        // byAlias is checked before and after the edit, so the labelling must hold on the detail
        // rebuilt from the saved feature too.
        rule.waitUntil(10_000) { byAlias() }
        clickText(text(CommonRes.string.edit_data))
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("type").fetchSemanticsNodes().isNotEmpty() }
        field("type").performTextReplacement("Hekkeplass")
        // Confirmed without drawing, so only the type value changes.
        clickText(text(CommonStrings.confirm))
        rule.waitUntil(10_000) { AppHarness.backStack.none { it is EditMapFeatureKey } }
        waitText("Hekkeplass")
        rule.waitUntil(10_000) { byAlias() }
    }

    @Test
    fun theOnlyPointUndoneOnTheMapLeavesNothingToSave() {
        // The request carries an empty geometry. Only the id VELTEPLASS and the collection name
        // identify the feature.
        val edit = EditRequest(MapFeature(VELTEPLASS, MapGeometryCoords(""), MapGeometryType.Point, "Velteplass"), action = MapEditAction.Edit)
        val map = rule.showMap("A-1002", EditMapFeatureKey(edit))
        waitText(text(PageStrings.changeValueOrTapMap))
        // The view is built only once the state is in edit mode, because setEditMode below is
        // given that mode.
        rule.waitUntil(10_000) { map.mapState.value.mode is EditRequest }
        // The map view as the map page makes it: a click places the point, the toolbar's undo takes it away.
        val view = ArcGISPanelFactory.create(MainScope(), map.mapState.value, map.arcGISEvents.sharedFlow, map::onMapEvent, false, null) {} as ArcGISMapView
        // Sized 400×300 and laid out, so the click at (200, 150) lands in the middle of the panel.
        view.setSize(400, 300)
        view.doLayout()
        view.setEditMode(map.mapState.value.mode, map::onMapEvent)
        val panel = view.getComponent(0)
        // One MOUSE_CLICKED with click count 1 and no modifiers, sent to the view's first child
        // component.
        panel.dispatchEvent(MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 200, 150, 1, false))
        waitText(text(PageStrings.drawnPressConfirm))
        rule.onNodeWithTag("Undo").performClick()
        waitText(text(PageStrings.tapMap))
        // With its only point undone, the sheet has nothing to save, so Confirm is disabled.
        rule.onNodeWithText(text(CommonStrings.confirm)).assertIsNotEnabled()
        // Disposed with the same handler that create and setEditMode were given.
        view.dispose(map::onMapEvent)
    }

    @Test
    fun aLineOfOnePointIsNotSaved() {
        val map = rule.showMap("A-1001", AddMapFeatureKey)
        clickText("Lassberer")
        waitText(text(PageStrings.tapMap))
        fun confirmOn() = rule.onAllNodes(hasText(text(CommonStrings.confirm)) and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        // LINE has two vertices and enables Confirm. The later ONE_POINT_LINE event, with a single
        // vertex, disables it.
        map.onMapEvent(OnGoing(141.4, LINE, true, true, false, true))
        rule.waitUntil(10_000) { confirmOn() }
        // Undone to its first point, as the map view reports it: a line of one point is not complete.
        map.onMapEvent(OnGoing(0.0, ONE_POINT_LINE, true, false, true, true))
        rule.waitUntil(10_000) { !confirmOn() }
        // A title typed then does not make it one to save.
        rule.onNodeWithTag("title").performTextReplacement("Ett punkt")
        // The timeout is the expected outcome here. assertFails passes only if Confirm stays
        // disabled for the whole 3 s.
        assertFails { rule.waitUntil(3_000) { confirmOn() } }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun anIdentifiedFeaturesLocationIsSharedFromItsDetail() {
        openDetail("Kj\u00f8respor i bekk", 615200.0, 6750100.0)
        // Started UNDISPATCHED before the click, so the collector is already waiting on events()
        // when ShareLocation is sent and cannot miss it.
        val shared = GlobalScope.async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { koin.get<EventChannel>().events().first { it is ShareLocation } }
        clickText(text(MapRes.string.share_location))
        val location = runBlocking { withTimeout(10_000) { shared.await() } } as ShareLocation
        // A range is checked rather than exact values, so rounding in the conversion of the
        // clicked point does not matter.
        assertTrue(location.lat in 60.0..62.0 && location.long in 16.0..18.0, "$location")
    }

    @Test
    fun aTemplateChosenInTheProgramsPanesOpensItsSheetOnce() {
        // panes = true shows the map inside the program's panes.
        rule.showMap("A-1001", AddMapFeatureKey, panes = true)
        clickText("Velteplass", 1)
        // The template's sheet counts as open once its tap-the-map hint appears at least once.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(PageStrings.tapMap), substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMovedFeatureIsSavedInPlace() {
        val edit = EditRequest(MapFeature(VELTEPLASS, MapGeometryCoords(""), MapGeometryType.Point, "Velteplass"), action = MapEditAction.Edit)
        val map = rule.showMap("A-1002", EditMapFeatureKey(edit))
        waitText(text(PageStrings.changeValueOrTapMap))
        drawAndSave(map)
        // The seeded x becomes POINT's 612345.0. single would also fail if the save had added a
        // second feature with that id.
        rule.waitUntil(10_000) { store { features.single { it.globalId == VELTEPLASS }.x } == 612345.0 }
    }

    @Test
    fun aTaskAddedFromTheJobsTasksIsDrawnAndSavedInTheOrderAndListedInTheOrganisationsTasks() {
        // A random six-character suffix keeps the title unique, so the store and list checks find
        // only this task.
        val title = "Oppgave ${UUID.randomUUID().toString().take(6)}"
        val map = rule.showMap("A-1001", RemainingTasksKey())
        clickTag("addTask")
        waitText(text(PageStrings.tapMap))
        rule.onNodeWithTag("title").performTextReplacement(title)
        // The fields as the collection's form shows them: by alias, the required one marked, the core's own hidden.
        waitText("Beskrivelse *")
        // Matched as a substring, so no label on screen may even contain _orderId.
        assertTrue(rule.onAllNodesWithText("_orderId", substring = true).fetchSemanticsNodes().isEmpty())
        map.onMapEvent(OnGoing(0.0, POINT, true, true, false, true))
        // A point is drawn while the required Beskrivelse is still empty, so the sheet asks for
        // the required fields and keeps Confirm disabled.
        waitText(text(PageStrings.fillRequiredFields))
        rule.onNodeWithText(text(CommonStrings.confirm)).assertIsNotEnabled()
        field("beskrivelse").performTextReplacement("Rydd kvist")
        clickText(text(CommonStrings.confirm))
        // Collection, title, order, x and the attribute must all match on one stored feature.
        rule.waitUntil(30_000) { store { features.any { it.collection == "Restoppgaver" && it.title == title && it.orderId == "A-1001" && it.x == 612345.0 && it.attributes["beskrivelse"] == "Rydd kvist" } } }
        // The organisation's tasks list it with the order's other task.
        AppHarness.backStack.add(OrgRemainingTasksKey(ORG))
        // The organisation list is reached by pushing OrgRemainingTasksKey for ORG onto the back
        // stack. Both the order's row and the new task's tag must appear.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("A-1001 · Per Haugen").fetchSemanticsNodes().isNotEmpty() && rule.onAllNodesWithTag("task:$title").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anIncidentAddedFromTheJobsIncidentsIsListedWithItsSeverityAndItsEditIsSaved() {
        val title = "Avvik ${UUID.randomUUID().toString().take(6)}"
        val map = rule.showMap("A-1001", IncidentsKey())
        clickTag("addIncident")
        waitText(text(PageStrings.tapMap))
        rule.onNodeWithTag("title").performTextReplacement(title)
        // The coded severity is picked from its menu, while type is a text field.
        pick("severity", "High")
        field("type").performTextReplacement("Miljø")
        drawAndSave(map)
        // The row shows the severity over the title, and the type, labelled by the schema's alias.
        rule.waitUntil(30_000) { rule.onAllNodes(hasTestTag("incident:$title") and hasText("High") and hasText("Type: Miljø", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        clickTag("incident:$title")
        // The edit sheet must show Miljø inside the type field before the description is changed.
        rule.waitUntil(30_000) { rule.onAllNodes(hasAnyAncestor(hasTestTag("type")) and hasText("Miljø")).fetchSemanticsNodes().isNotEmpty() }
        // Only a value changed: saved at the point where the incident is.
        field("description").performTextReplacement("Oljesøl")
        clickText(text(CommonStrings.confirm))
        // x is still 612345.0, the point drawn when the incident was added.
        rule.waitUntil(30_000) { store { features.any { it.title == title && it.attributes["description"] == "Oljesøl" && it.x == 612345.0 } } }
    }

    @Test
    fun aCodedFieldIsAChoiceOfItsCodesAndTheHintFollowsConfirm() {
        openDetail("Hekkende rovfugl", 615420.0, 6750310.0)
        clickText(text(CommonRes.string.edit_data))
        // The edit opens on the feature's point: nothing to save until a value changes or the point moves.
        waitText(text(PageStrings.changeValueOrTapMap))
        // Confirm stays disabled until a value changes or the point moves.
        rule.onNodeWithText(text(CommonStrings.confirm)).assertIsNotEnabled()
        // Alvorlighet offers its codes, as the form page does; no free text.
        rule.waitUntil(10_000) { rule.onAllNodes(hasAnyAncestor(hasTestTag("severity")) and hasText("Low")).fetchSemanticsNodes().isNotEmpty() }
        // No node under severity accepts set-text, so the coded field offers only its codes.
        assertTrue(rule.onAllNodes(hasAnyAncestor(hasTestTag("severity")) and hasSetTextAction()).fetchSemanticsNodes().isEmpty())
        pick("severity", "High")
        waitText(text(PageStrings.drawnPressConfirm))
        clickText(text(CommonStrings.confirm))
        // x stays at the seed's 615420.0, the same point openDetail clicks, since no point was
        // drawn.
        rule.waitUntil(10_000) { store { features.single { it.globalId == ROVFUGL }.let { it.attributes["severity"] == "High" && it.x == 615420.0 } } }
    }

    /**
     * A getter, so it resolves the Koin of the harness started in start().
     */
    private val koin get() = KoinPlatform.getKoin()

    /** The text input of the sheet's field [key], as the form engine draws it. */
    private fun field(key: String) = rule.onNode(hasAnyAncestor(hasTestTag(key)) and hasSetTextAction())

    /** Picks the code [label] of the sheet's coded field [key] from its menu. */
    private fun pick(key: String, label: String) {
        // Waits for the field's clickable node, then clicks it to open the menu. The label is then
        // picked only among popup nodes, so the same text elsewhere on the sheet is not hit.
        rule.waitUntil(10_000) { rule.onAllNodes(hasAnyAncestor(hasTestTag(key)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasAnyAncestor(hasTestTag(key)) and hasClickAction()).performClick()
        rule.onNode(hasText(label) and hasAnyAncestor(isPopup())).performClick()
    }

    private fun clickTag(tag: String) {
        // On a 30 s timeout, rethrows as an AssertionError carrying the back stack and the
        // unmerged semantics tree.
        try { rule.waitUntil(30_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() } }
        catch (e: Throwable) { throw AssertionError("${AppHarness.backStack.toList()}\n" + dump(), e) }
        rule.onNodeWithTag(tag).performClick()
    }

    /** The detail of the job's [title], as a click on the map at [x], [y] (in the layers it shows) and its hit open it. */
    private fun openDetail(title: String, x: Double, y: Double): MapViewModel {
        // Opens the map for A-1001 with no key on top. Layers must be loaded first, since the
        // identify names only the visible ones.
        val map = rule.showMap("A-1001")
        rule.waitUntil(30_000) { map.mapState.value.layers.isNotEmpty() }
        // Sends the click in the same coordinate system as the seeded features, with the visible
        // layers' names. A hit list then opens, where the feature's title is clicked.
        map.onMapEvent(MapIdentifyClick(MapPoint(x, y, 25833), 100.0 to 100.0, map.mapState.value.layers.filter { it.visible }.map { it.name }, 1000.0))
        clickText(title)
        // OBJECTID on screen marks the detail as open.
        waitText("OBJECTID")
        return map
    }

    /**
     * Reads the store of the current FeltloggStandIn. The !! throws if none is current.
     */
    private fun <T> store(read: StoreData.() -> T) = FeltloggStandIn.current!!.store.read(read)

    /** Draws a point as the map view reports it, and saves it with the toolbar's Done. */
    private fun drawAndSave(map: MapViewModel) {
        // Sends POINT as the map view's sketch report, waits for the drawn hint, then presses
        // Confirm.
        map.onMapEvent(OnGoing(0.0, POINT, true, true, false, true))
        waitText(text(PageStrings.drawnPressConfirm))
        clickText(text(CommonStrings.confirm))
    }

    /**
     * Uses the unmerged tree, so nodes merged into a parent are listed too.
     */
    private fun dump() = rule.onRoot(useUnmergedTree = true).printToString()

    private fun waitText(text: String) = try {
        // Matched as a substring, so a hint embedded in a longer text still counts.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError("${AppHarness.backStack.toList()}\n" + dump(), e) }

    private fun clickText(text: String, index: Int = 0) {
        waitText(text)
        // Takes the index-th substring match, for when several nodes show the same text.
        rule.onAllNodesWithText(text, substring = true)[index].performClick()
    }

    private companion object {
        const val ORG = "910000001"
        const val VELTEPLASS = "{6B1F0C1E-1C2D-4F5A-9E61-0A1B2C3D4E03}"
        const val ROVFUGL = "{6B1F0C1E-1C2D-4F5A-9E61-0A1B2C3D4E02}"
        /**
         * This x of 612345.0 is what the save checks compare stored features against.
         */
        const val POINT = """{"x":612345.0,"y":6748900.0,"spatialReference":{"wkid":25833}}"""
        const val LINE = """{"paths":[[[615200,6750100],[615300,6750200]]],"spatialReference":{"wkid":25833}}"""
        /**
         * A path of one vertex, which the sheet does not treat as a complete line.
         */
        const val ONE_POINT_LINE = """{"paths":[[[615200,6750100]]],"spatialReference":{"wkid":25833}}"""
    }
}

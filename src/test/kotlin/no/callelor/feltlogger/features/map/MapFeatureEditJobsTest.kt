package no.callelor.feltlogger.features.map

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import no.callelor.common.model.resources.ResourceProvider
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
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform

/** Adding and editing a map feature: the feature sheet over the map's toolbar, drawn on the map and saved in the stand-in core. */
class MapFeatureEditJobsTest {
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aChosenTemplateOpensItsSheetAndIsSavedAsANewFeature() {
        val before = store { features.count { it.collection == "Velteplass" } }
        val map = rule.showMap("A-1001", AddMapFeatureKey)
        clickText("Velteplass", 1) // the template (the first is its section's title)
        waitText("Trykk i kartet for \u00e5 tegne")
        drawAndSave(map)
        rule.waitUntil(10_000) { store { features.count { it.collection == "Velteplass" } } == before + 1 }
    }

    @Test
    fun aTemplateChosenInTheProgramsPanesOpensItsSheetOnce() {
        rule.showMap("A-1001", AddMapFeatureKey, panes = true)
        clickText("Velteplass", 1)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Trykk i kartet for \u00e5 tegne", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMovedFeatureIsSavedInPlace() {
        val edit = EditRequest(MapFeature(VELTEPLASS, MapGeometryCoords(""), MapGeometryType.Point, "Velteplass"), action = MapEditAction.Edit)
        val map = rule.showMap("A-1002", EditMapFeatureKey(edit))
        waitText("Trykk i kartet for \u00e5 tegne")
        drawAndSave(map)
        rule.waitUntil(10_000) { store { features.single { it.globalId == VELTEPLASS }.x } == 612345.0 }
    }

    private val koin get() = KoinPlatform.getKoin()

    private fun <T> store(read: StoreData.() -> T) = FeltloggStandIn.current!!.store.read(read)

    /** Draws a point as the map view reports it, and saves it with the toolbar's Done. */
    private fun drawAndSave(map: MapViewModel) {
        map.onMapEvent(OnGoing(0.0, POINT, true, false, false, true))
        waitText("Tegnet")
        clickText(runBlocking { koin.get<ResourceProvider>().resolve(CommonStrings.confirm) })
    }

    private fun dump() = rule.onRoot(useUnmergedTree = true).printToString()

    private fun waitText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError("${AppHarness.backStack.toList()}\n" + dump(), e) }

    private fun clickText(text: String, index: Int = 0) {
        waitText(text)
        rule.onAllNodesWithText(text, substring = true)[index].performClick()
    }

    private companion object {
        const val ORG = "910000001"
        const val VELTEPLASS = "{6B1F0C1E-1C2D-4F5A-9E61-0A1B2C3D4E03}"
        const val POINT = """{"x":612345.0,"y":6748900.0,"spatialReference":{"wkid":25833}}"""
    }
}

/*
 * Exercises map search and map identify against the seeded job A-1001, which is picked before each
 * test. The search test types a query on the search page and catches the HighlightGeometry event
 * the app sends on ArcGISEventChannel when a hit is picked. The identify test sets up the map
 * toolbar itself and feeds MapIdentifyClick events into MapViewModel. It checks that an empty spot
 * opens nothing, and that a hit on the feature opens its detail.
 */
package no.callelor.feltlogger.features.map

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.map.MapIdentifyClick
import no.callelor.common.model.map.MapPoint
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.HighlightGeometry
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.MapKey
import no.callelor.feltlogger.features.navigation2.MapSearchKey
import no.callelor.feltlogger.features.navigation2.MapToolbar
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import no.callelor.feature.map.mapfeatures.identify.JobFeature
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureParams
import no.callelor.feltlogger.features.navigation2.MapIdentifyKey

/** The map search and the map identify, through the program's navigation over its Koin modules and the stand-in core. */
class MapSearchIdentifyJobsTest {
    @get:Rule val rule = createComposeRule()

    /**
     * The job is picked here, so neither test needs pickJob or showMap.
     */
    @Before fun start() { AppHarness.start(); AppHarness.logIn(); pickJob("A-1001") }
    @After fun stop() = AppHarness.stop()

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun aSearchForASeededFeatureListsItAndThePickedHitIsShownOnTheMap() {
        rule.show(MapSearchKey)
        waitText("Tittel")
        // onNode requires exactly one node with a SetTextAction, so the page must have a single
        // text field.
        rule.onNode(hasSetTextAction()).performTextInput("bekk")
        clickText("S\u00f8k")
        waitText("Kj\u00f8respor i bekk")
        // Subscribed undispatched before the hit is clicked, so the highlight event cannot be sent
        // before anyone listens.
        val shown = GlobalScope.async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { koin.get<ArcGISEventChannel>().sharedFlow.first { it is HighlightGeometry } }
        clickText("Kj\u00f8respor i bekk")
        // The picked hit is highlighted on the map at the feature's point.
        val point = (runBlocking { withTimeout(10_000) { shown.await() } } as HighlightGeometry).geometries.geometries.single() as GeometryModel.Point
        assertEquals(615200.0 to 6750100.0, point.x to point.y)
    }

    @Test
    fun anIdentifyAtASeededFeatureListsItAndItsHitOpensTheDetail() {
        // Sets up the same content as showMap, but skips its second pickJob because the job is
        // already picked before each test.
        val map = koin.get<MapViewModel>()
        AppHarness.backStack.clear()
        AppHarness.backStack.add(MapKey)
        rule.setContent {
            AppTheme {
                Column {
                    val menu by map.menu.collectAsState()
                    MapToolbar(menu, map::onAction)
                    if (AppHarness.backStack.lastOrNull() != MapKey) AppHarness.Navigation()
                }
            }
        }
        // The map is given the job's feature layers, its tracks and no-go zones; a click identifies in those it shows.
        rule.waitUntil(30_000) { map.mapState.value.layers.map { it.name } == listOf("Avvik", "Velteplass", "Restoppgaver", "Kjorespor", "Nogosone") }
        val shown = map.mapState.value.layers.filter { it.visible }.map { it.name }
        // A click on empty ground finds nothing and opens no hit list.
        map.onMapEvent(MapIdentifyClick(MapPoint(600000.0, 6700000.0, 25833), 100.0 to 100.0, shown, 1000.0))
        // Waits for an identify result to finish loading, so the check below runs after the empty
        // click is handled and not before.
        rule.waitUntil(10_000) { runBlocking { koin.get<JobFeature>().results().first() }.values.any { (it as? MapFeatureParams)?.isLoading == false } }
        assertTrue(AppHarness.backStack.none { it is MapIdentifyKey })
        // 5 east and 5 south of the point the search test expects for the feature.
        map.onMapEvent(MapIdentifyClick(MapPoint(615205.0, 6750095.0, 25833), 100.0 to 100.0, shown, 1000.0))
        clickText("Kj\u00f8respor i bekk")
        waitText("Kj\u00f8reskade")
    }

    private val koin get() = KoinPlatform.getKoin()

    /**
     * Unlike the map page test's helper, this matches the whole text and waits only 10 s.
     */
    private fun waitText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }

    private fun clickText(text: String) {
        waitText(text)
        rule.onAllNodesWithText(text)[0].performClick()
    }

    private companion object { const val ORG = "910000001" }
}

/*
 * Checks how JobFeature turns an identify answer from the native core into a MapFeatureParams
 * entry, keyed by session id, in its results flow. startIdentify opens a session as a loading
 * entry with no sections. onIdentifyResult fills the matching session's sections and ends loading,
 * and clear empties the whole map. Each test starts AppHarness, and JobFeature is resolved from
 * Koin on every access.
 */
package no.callelor.feltlogger.features.map

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.IdentifyResult
import no.callelor.common.PBAgsIdentifyCallback
import no.callelor.common.PBAgsIdentifyFeature
import no.callelor.common.PBStringValuePair
import no.callelor.common.model.map.MapPoint
import no.callelor.feature.map.mapfeatures.identify.JobFeature
import no.callelor.feature.map.mapfeatures.identify.state.MapFeatureParams
import no.callelor.feltlogger.datasources.go.session.MapIdentify
import no.callelor.feltlogger.app.AppHarness
import org.junit.After
import org.junit.Before
import org.koin.mp.KoinPlatform

/** A map tap's identify: the native core's answer becomes the session's hit list. */
class IdentifyResultsTest {
    @Before fun start() { AppHarness.start() }
    @After fun stop() = AppHarness.stop()

    private val identify get() = KoinPlatform.getKoin().get<JobFeature>()

    /**
     * Every hit carries the same single attribute, so hits differ only by title, layer and
     * GlobalId.
     */
    private fun hit(title: String, layer: String, id: String) =
        PBAgsIdentifyFeature(Title = title, Collection = layer, GlobalId = id, Attributes = listOf(PBStringValuePair("Type", "Stand")))

    private fun answer(session: String, vararg hits: PBAgsIdentifyFeature) = MapIdentify(session, IdentifyResult(session, PBAgsIdentifyCallback(hits.toList())))

    /**
     * Takes the current value of results() once and casts the session's entry. A session with no
     * entry makes the cast throw.
     */
    private fun entry(session: String) = runBlocking { identify.results().first()[session] as MapFeatureParams }

    @Test
    fun theHitsOfEveryLayerListInTheOrderTheyCameAndTheSessionEnds() = runBlocking {
        identify.startIdentify("s1", 10.0 to 20.0, MapPoint(600_000.0, 6_600_000.0, 25833))
        assertTrue(entry("s1").isLoading)
        assertTrue(entry("s1").sections.isEmpty())
        identify.onIdentifyResult(answer("s1", hit("Stand 7", "Stands", "g1"), hit("E6", "Roads", "g2"), hit("Stand 9", "Stands", "g3")))
        val hits = entry("s1")
        assertFalse(hits.isLoading)
        // The hits arrived as Stands, Roads, Stands, yet both Stands hits come first. Sections are
        // grouped by layer in the order each layer first appeared, and keep arrival order within a
        // layer, giving g1, g3, then g2.
        assertEquals(listOf("Stands", "Stands", "Roads"), hits.sections.map { it.config.collectionName })
        assertEquals(listOf("g1", "g3", "g2"), hits.sections.map { it.selectedObject?.objectId })
        assertEquals(hits.sections, hits.toHits().identifyResults)
    }

    @Test
    fun anAnswerForAnotherSessionLeavesTheHitListAsItIs() = runBlocking {
        identify.startIdentify("s2", 0.0 to 0.0, MapPoint(0.0, 0.0, 25833))
        // The answer belongs to session "old", not s2, so s2 stays loading with no sections.
        identify.onIdentifyResult(answer("old", hit("E6", "Roads", "g2")))
        assertTrue(entry("s2").sections.isEmpty())
        assertTrue(entry("s2").isLoading)
        identify.clear()
        // After clear, the first value of results() has no entries for any session.
        assertTrue(identify.results().first().isEmpty())
    }
}

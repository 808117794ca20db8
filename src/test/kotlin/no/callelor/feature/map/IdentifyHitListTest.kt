/*
 * Drives IdentifySessionManager through startSession, onIdentifyResult and stopSession and reads
 * the hit labels from each returned Session state. Each test first starts session s1, and replies
 * count only while they carry that id and the session is running. The tests cover how the hit list
 * grows as layers answer, how status 0 ends it, and how a given IdentifyTarget narrows it to one
 * feature.
 */
package no.callelor.feature.map

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import no.callelor.common.IdentifyAdhoc
import no.callelor.common.IdentifyAttribute
import no.callelor.common.IdentifyFeature
import no.callelor.common.IdentifyFeatures
import no.callelor.common.IdentifyGeometry
import no.callelor.common.IdentifyLayerResult
import no.callelor.common.model.map.MapPoint
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feature.map.mapfeatures.identify.IdentifyResultMapper
import no.callelor.feature.map.mapfeatures.identify.IdentifySessionManager
import no.callelor.feature.map.mapfeatures.identify.IdentifyTarget
import no.callelor.feature.map.mapfeatures.identify.NoSession
import no.callelor.feature.map.mapfeatures.identify.Session

/** The hit list of an identify: which layer replies count, in what order, and when it ends. */
class IdentifyHitListTest {

    private val manager = IdentifySessionManager(IdentifyResultMapper(GeometryCommonMapper()))

    /**
     * Each feature has a point geometry and a single OBJECTID attribute, which is the id a target
     * is matched against.
     */
    private fun feature(title: String, objectId: String) = IdentifyFeature(
        title = title, label = title, mapUrl = "", editMapUrl = "", layerName = "",
        geometry = IdentifyGeometry("point", """{"x":1.0,"y":2.0}"""),
        attributes = listOf(IdentifyAttribute("OBJECTID", objectId)),
    )

    /**
     * Object ids are numbered from 1 by position, so the second title gets "2"; status is the
     * layer's reply status.
     */
    private fun features(layer: String, status: Int, vararg titles: String) =
        IdentifyLayerResult(layer, status, features = IdentifyFeatures(titles.mapIndexed { i, t -> feature(t, "${i + 1}") }))

    /**
     * A hit is shown by its label, or by its layer id when the label is empty, which is why the ad
     * hoc wms reply appears as "wms". The cast fails if the state is not a Session.
     */
    private fun hits(state: Any) = (state as Session).identifyResult.map { it.label.ifEmpty { it.layerId } }

    @Test
    fun hitsKeepTheOrderTheLayersAnswerIn() {
        manager.startSession("s1", 0L, MapPoint(0.0, 0.0, 25833))
        manager.onIdentifyResult("s1", features("roads", 2, "E6", "Rv 4"), null, null)
        // A layer with both features and an ad hoc answer is read by its features.
        manager.onIdentifyResult("s1", features("stands", 1, "Stand 7").copy(adhoc = IdentifyAdhoc("u", "<p/>")), null, null)
        val state = manager.onIdentifyResult("s1", IdentifyLayerResult("wms", 1, adhoc = IdentifyAdhoc("u", "<p>soil</p>")), null, null)
        assertEquals(listOf("E6", "Rv 4", "Stand 7", "wms"), hits(state))
        // Replies of another session leave the list as it is.
        assertEquals(listOf("E6", "Rv 4", "Stand 7", "wms"), hits(manager.onIdentifyResult("old", features("roads", 1, "Fv 1"), null, null)))
    }

    @Test
    fun statusZeroEndsTheSessionAndLaterRepliesAreIgnored() {
        manager.startSession("s1", 0L, MapPoint(0.0, 0.0, 25833))
        // A reply with status 0 marks the session finished, and the stands reply after it adds
        // nothing.
        val done = manager.onIdentifyResult("s1", features("roads", 0, "E6"), null, null) as Session
        assertTrue(done.sessionFinished)
        assertEquals(listOf("E6"), hits(manager.onIdentifyResult("s1", features("stands", 1, "Stand 7"), null, null)))
        // After stopSession any reply, even one with the old id, yields NoSession.
        manager.stopSession()
        assertEquals(NoSession, manager.onIdentifyResult("s1", features("roads", 1, "E6"), null, null))
    }

    @Test
    fun aDirectHitLeavesOnlyTheTarget() {
        manager.startSession("s1", 0L, MapPoint(0.0, 0.0, 25833))
        // The roads reply does not contain the target; the stands reply does. Stand 8 has OBJECTID
        // 2, so it alone remains, and the earlier E6 hit is dropped as well.
        manager.onIdentifyResult("s1", features("roads", 1, "E6"), IdentifyTarget("stands", "2"), null)
        val state = manager.onIdentifyResult("s1", features("stands", 1, "Stand 7", "Stand 8"), IdentifyTarget("stands", "2"), null) as Session
        assertEquals(listOf("Stand 8"), hits(state))
        // Later replies do not come back into the list.
        assertEquals(listOf("Stand 8"), hits(manager.onIdentifyResult("s1", features("water", 1, "Lake"), IdentifyTarget("stands", "2"), null)))
    }
}

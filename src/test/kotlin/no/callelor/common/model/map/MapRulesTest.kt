/*
 * Pins down the map rules with fixed numbers: WGS84 to UTM zone 33 projection and its rejection of
 * out-of-range input, the first clockwise ring, which ring a tap hits, the cache key built for
 * each map action, and how sketch strokes are recorded and simplified. Each test feeds literal
 * coordinates and compares exact lists, or projected metres within 0.001.
 */
package no.callelor.common.model.map

import kotlin.math.PI
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import no.callelor.common.model.map.a.Coordinate
import no.callelor.common.model.map.a.buildCacheKey
import no.callelor.common.model.map.a.findHitRingIndex
import no.callelor.common.model.map.a.firstClockwiseIndex
import no.callelor.common.model.map.sketch.SketchRecorder
import no.callelor.common.model.map.sketch.SketchSample
import no.callelor.common.model.map.sketch.SketchSimplifier

/** The map rules jobs rest on: UTM 33 projection, polygon and angle utilities, sketching. */
class MapRulesTest {

    @Test
    fun projectsWgs84ToUtm33() {
        val (e, n) = Utm33Projector.projectWgs84LonLatToUtm33(10.75, 59.91)!!
        assertEquals(262409.732, e, 0.001)
        assertEquals(6649017.749, n, 0.001)
        val (e2, n2) = Utm33Projector.projectWgs84LonLatToUtm33(25.0, 70.0)!!
        assertEquals(880225.322, e2, 0.001)
        assertEquals(7797150.990, n2, 0.001)
        // Longitude 15 is the central meridian of UTM zone 33, so the easting there is exactly the
        // false easting 500000.
        assertEquals(500000.0, Utm33Projector.projectWgs84LonLatToUtm33(15.0, 63.0)!!.first, 1e-6)
        // At the equator the northing is 0; wkid 25833 is the EPSG code of ETRS89 / UTM zone 33N.
        assertEquals("""{"x":500000.0,"y":0.0,"spatialReference":{"wkid":25833}}""", Utm33Projector.projectToJson(15.0, 0.0))
    }

    @Test
    fun rejectsPositionsOutsideTheZoneOrTheEarth() {
        // Null for a longitude far outside the zone, a latitude past 90 and NaN; projectToJson
        // also gives null for longitude 80.
        assertNull(Utm33Projector.projectWgs84LonLatToUtm33(-170.0, 60.0))
        assertNull(Utm33Projector.projectWgs84LonLatToUtm33(15.0, 90.5))
        assertNull(Utm33Projector.projectWgs84LonLatToUtm33(Double.NaN, 60.0))
        assertNull(Utm33Projector.projectToJson(80.0, 60.0))
        // isWithinZone returns true for 375 and 75 alike, even though the projector gives null for
        // longitude 80.
        assertTrue(UtmZoneCheck.isWithinZone(375.0))
        assertTrue(UtmZoneCheck.isWithinZone(75.0))
        // Compared with no tolerance, so the conversion must hit PI exactly.
        assertEquals(PI, AngleUtils.toRadians(180.0))
    }

    @Test
    fun findsClockwiseRingsAndHitRings() {
        val ccw = listOf(0.0 to 0.0, 1.0 to 0.0, 1.0 to 1.0, 0.0 to 1.0)
        // ccw turns counterclockwise with y pointing up, so its reversal at index 1 is the first
        // clockwise ring.
        assertEquals(1, firstClockwiseIndex(listOf(ccw, ccw.reversed())))
        // Neither ring here encloses clockwise area, and the result is 0 rather than null.
        assertEquals(0, firstClockwiseIndex(listOf(ccw, listOf(0.0 to 0.0, 1.0 to 1.0))))

        val far = listOf(Coordinate(0.0, 0.0), Coordinate(100.0, 0.0), Coordinate(100.0, 100.0))
        val near = listOf(Coordinate(200.0, 0.0), Coordinate(300.0, 0.0))
        // A vertex within 12 wins over an earlier ring's edge midpoint within 8.
        assertEquals(1, findHitRingIndex(listOf(far, near), true, Coordinate(210.0, 0.0)))
        // (50, 5) lies 5 from the midpoint (50, 0) of far's first edge, inside 8, and no vertex of
        // either ring is within 12.
        assertEquals(0, findHitRingIndex(listOf(far, near), true, Coordinate(50.0, 5.0)))
        // The closing edge (100,100)-(0,0) has its midpoint at (50,50) only for a closed ring.
        assertEquals(0, findHitRingIndex(listOf(far), true, Coordinate(50.0, 55.0)))
        // Open ring: the closing edge is not tested, and no other vertex or midpoint is near (50,
        // 55), so nothing is hit.
        assertNull(findHitRingIndex(listOf(far), false, Coordinate(50.0, 55.0)))
    }

    @Test
    fun buildsCacheKeysPerAction() {
        val target = SectionTarget("t1", GeometryKind.Polygon, GlobalGeometryRef("g7"))
        // The key joins action kind, action id, target id, geometry kind, reference kind and id,
        // and the action's trailing number 3.
        assertEquals("edit:e1:t1:Polygon:global:g7:3", buildCacheKey(EditAction("e1", target, true, 3)))
        // With the third argument false, or with a Point target, no key is built.
        assertNull(buildCacheKey(EditAction("e1", target, false, 3)))
        assertNull(buildCacheKey(EditAction("e1", target.copy(geometryKind = GeometryKind.Point), true, 3)))
        val template = SectionTarget("t2", GeometryKind.PolyLine, TemplateGeometryRef("tp"), "def")
        // A template reference adds the hash of the target's fourth argument before the trailing
        // number.
        assertEquals("edit:e2:t2:PolyLine:template:tp:${"def".hashCode()}:1", buildCacheKey(EditAction("e2", template, true, 1)))
        assertEquals("measure:m1", buildCacheKey(MeasureAction(MeasureType.PolyLine, "m1")))
        assertEquals("select:s1", buildCacheKey(SelectAction("s1")))
    }

    @Test
    fun recordsTapsStrokesAndAborts() {
        fun s(x: Double, y: Double) = SketchSample(x, y, "$x,$y")
        val recorder = SketchRecorder<String>(6.0)
        recorder.start("p", s(0.0, 0.0))
        recorder.update("p", s(3.0, 0.0))
        // No sample moved 6 or more from the start, so the touch counts as a tap and yields only
        // the start sample.
        assertEquals(listOf("0.0,0.0"), recorder.finish("p", s(4.0, 0.0)))

        recorder.start("p", s(0.0, 0.0))
        recorder.update("p", s(10.0, 0.0))
        recorder.update("p", s(11.0, 0.0)) // closer than 2 to the last kept sample: dropped
        recorder.update("p", s(20.0, 0.0))
        // The final sample (20, 0) repeats the last kept point and is not added again.
        assertEquals(listOf("0.0,0.0", "10.0,0.0", "20.0,0.0"), recorder.finish("p", s(20.0, 0.0)))

        recorder.start("p", s(0.0, 0.0))
        recorder.update("q", s(10.0, 0.0))
        // An update from another pointer aborts p's stroke, so finishing it returns null.
        assertNull(recorder.finish("p", s(20.0, 0.0)))
    }

    @Test
    fun simplifiesStrokesAndKeepsAreas() {
        // Perpendicular distance from p to the line through a and b: the cross product divided by
        // the segment length.
        val distance = { p: Pair<Double, Double>, a: Pair<Double, Double>, b: Pair<Double, Double> ->
            val (dx, dy) = (b.first - a.first) to (b.second - a.second)
            kotlin.math.abs(dy * p.first - dx * p.second + b.first * a.second - b.second * a.first) / kotlin.math.hypot(dx, dy)
        }
        val line = listOf(0.0 to 0.0, 1.0 to 0.5, 2.0 to 1.0, 3.0 to 0.0, 4.0 to 0.0)
        // (2, 1) lies 1 from the chord (0,0)-(4,0), over 0.5, so it stays; (1, 0.5) lies on
        // (0,0)-(2,1), and (3, 0) lies 1/√5 ≈ 0.447 from (2,1)-(4,0), so both go.
        assertEquals(listOf(0.0 to 0.0, 2.0 to 1.0, 4.0 to 0.0), SketchSimplifier.simplify(line, 0.5, distance))
        // A point exactly at the tolerance is dropped.
        assertEquals(listOf(0.0 to 0.0, 2.0 to 0.0), SketchSimplifier.simplify(listOf(0.0 to 0.0, 1.0 to 1.0, 2.0 to 0.0), 1.0, distance))
        // A NaN distance leaves the line whole instead of reducing it to its end points.
        assertEquals(line, SketchSimplifier.simplify(line, 0.5) { _, _, _ -> Double.NaN })
        // Only neighbouring repeats merge, so the "a" after "b" stays.
        assertEquals(listOf("a", "b", "a"), SketchSimplifier.compact(listOf("a", "a", "b", "a", "a")))

        // A simplification that leaves no area falls back to the unsimplified points.
        val open = listOf(0.0 to 0.0)
        val unsimplified = listOf(5.0 to 5.0, 10.0 to 0.0)
        val simplified = listOf(10.0 to 0.0)
        // With (5, 5) the unsimplified points and open's (0, 0) enclose a triangle while the
        // simplified ones do not, so the unsimplified list wins; in the next check every point
        // lies on y = 0, neither version has area, and the simplified list is kept.
        assertEquals(unsimplified, SketchSimplifier.choose(open, unsimplified, simplified) { it })
        assertEquals(simplified, SketchSimplifier.choose(open, listOf(5.0 to 0.0, 10.0 to 0.0), simplified) { it })
    }
}

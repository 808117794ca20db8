/*
 * Builds string cache keys for map actions and runs two small geometry checks on polygon rings.
 * One check finds the first clockwise ring and the other finds which ring a target coordinate
 * hits. The functions share no state and can be called in any order, and hit testing uses a
 * private squared-distance test.
 */
@file:JvmName("PolygonUtils")

package no.callelor.common.model.map.a

import no.callelor.common.model.map.EditAction
import no.callelor.common.model.map.GeometryKind
import no.callelor.common.model.map.GlobalGeometryRef
import no.callelor.common.model.map.MapAction
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.SelectAction
import no.callelor.common.model.map.TemplateGeometryRef

/**
 * Inactive edits, point edits and unlisted action types yield null. Edit keys end with the action
 * version, so a new version gives a new key.
 */
fun buildCacheKey(action: MapAction): String? {
    return when (action) {
        is EditAction -> {
            if (!action.isActive || action.target.geometryKind == GeometryKind.Point) {
                return null
            }
            val ref = action.target.geometryRef
            // Template keys fold in the definition's hashCode, or 0 when it is null.
            val geometryKey = when (ref) {
                is GlobalGeometryRef -> "global:${ref.key}"
                is TemplateGeometryRef -> "template:${ref.templateId}:${action.target.definition?.hashCode() ?: 0}"
            }
            "edit:${action.id}:${action.target.id}:${action.target.geometryKind}:$geometryKey:${action.version}"
        }

        is MeasureAction -> "measure:${action.id}"
        is SelectAction -> "select:${action.id}"
        else -> null
    }
}

/**
 * Empty input and input with no clockwise ring both return 0, so 0 does not prove ring 0 is
 * clockwise.
 */
fun firstClockwiseIndex(rings: List<List<Pair<Double, Double>>>): Int {
    rings.forEachIndexed { index, ring ->
        if (ring.size < 3) {
            // Rings under three points enclose no area and are skipped.
            return@forEachIndexed
        }
        val closed = ring + ring.first()
        // Shoelace sum; a negative signed area means clockwise winding.
        var area = 0.0
        closed.zipWithNext().forEach { (first, second) ->
            area += first.first * second.second - second.first * first.second
        }
        // For (0,0),(0,1),(1,0) the terms are 0, -1 and 0, so the area is -1 and the ring counts
        // as clockwise.
        if (area < 0.0) {
            return index
        }
    }
    return 0
}

fun findHitRingIndex(
    rings: List<List<Coordinate>>,
    closeRing: Boolean,
    target: Coordinate
): Int? {
    // Vertices are checked before edge midpoints.
    rings.forEachIndexed { index, ring ->
        if (ring.any { isWithinDistance(target, it, 12.0) }) {
            return index
        }
    }

    // The closing edge back to the first vertex is tested only when closeRing is set and the ring
    // has over two points.
    rings.forEachIndexed { index, ring ->
        val coordinates = if (closeRing && ring.size > 2) ring + ring.first() else ring
        coordinates.zipWithNext().forEach { (from, to) ->
            val mid = Coordinate((from.x + to.x) / 2.0, (from.y + to.y) / 2.0)
            if (isWithinDistance(target, mid, 8.0)) {
                return index
            }
        }
    }

    return null
}

private fun isWithinDistance(from: Coordinate, to: Coordinate, distance: Double): Boolean {
    val dx = to.x - from.x
    val dy = to.y - from.y
    // Squared distances avoid a square root, and a point exactly at the limit counts as a hit.
    return dx * dx + dy * dy <= distance * distance
}

package no.callelor.common.model.map.sketch

/**
 * Point-list simplification for free-hand sketching. Uses Ramer-Douglas-
 * Peucker with the perpendicular-distance metric supplied by the caller.
 */
object SketchSimplifier {

    /** Drops immediately repeated consecutive points. */
    fun <T> compact(points: List<T>): List<T> = dropRepeats(points)

    private fun <T> dropRepeats(points: List<T>): List<T> {
        val result = mutableListOf<T>()
        points.forEach { point ->
            if (result.lastOrNull() != point) {
                result.add(point)
            }
        }
        return result
    }

    /**
     * Ramer-Douglas-Peucker simplification. [perpendicularDistance] computes the
     * distance from a point to the line through the chord endpoints; [tolerance]
     * is in the same units. Returns the input unchanged if it is short or if any
     * distance is not finite.
     */
    fun <P> simplify(
        points: List<P>,
        tolerance: Double,
        perpendicularDistance: (P, P, P) -> Double,
    ): List<P> {
        // With fewer than three points there is no interior point to drop, so the same list is
        // returned.
        if (points.size < 3) return points
        val keep = BooleanArray(points.size)
        keep[0] = true
        keep[points.lastIndex] = true
        // An explicit stack replaces recursion, so long strokes cannot overflow the call stack.
        val stack = ArrayDeque<Pair<Int, Int>>()
        stack.addLast(0 to points.lastIndex)
        while (stack.isNotEmpty()) {
            val (start, end) = stack.removeLast()
            // Starting at tolerance keeps only points strictly farther than it. A point exactly at
            // tolerance is dropped.
            var maxDist = tolerance
            var index = -1
            for (i in start + 1 until end) {
                val dist = perpendicularDistance(points[i], points[start], points[end])
                // Points already marked are discarded, and the whole input is returned.
                if (!dist.isFinite()) return points // abort, use original
                if (dist > maxDist) {
                    maxDist = dist
                    index = i
                }
            }
            // An index of -1 means every interior point lies within tolerance, so the segment
            // keeps only its endpoints.
            if (index >= 0) {
                keep[index] = true
                stack.addLast(start to index)
                stack.addLast(index to end)
            }
        }
        val result = mutableListOf<P>()
        points.forEachIndexed { i, p -> if (keep[i]) result.add(p) }
        return result
    }

    // --- Degenerate validation ---

    /**
     * Chooses between the simplified and the unsimplified candidate, each
     * appended to [open]. Simplified is preferred unless it has a near-zero
     * planar area while the unsimplified one does not.
     */
    fun <P> choose(
        open: List<P>,
        unsimplified: List<P>,
        simplified: List<P>,
        project: (P) -> Pair<Double, Double>,
    ): List<P> {
        val simplifiedDegenerate = isDegenerate(open + simplified, project)
        // The unsimplified candidate wins only when it has area. If both are degenerate, the
        // simplified one is returned.
        return if (simplifiedDegenerate && !isDegenerate(open + unsimplified, project)) unsimplified else simplified
    }

    private fun <P> isDegenerate(
        ring: List<P>,
        project: (P) -> Pair<Double, Double>,
    ): Boolean {
        // Repeated consecutive projections are removed before counting distinct vertices.
        val projected = dropRepeats(ring.map(project))
        // A ring with fewer than three distinct vertices has no area.
        if (projected.distinct().size < 3) return true
        val ox = projected.first().first
        val oy = projected.first().second
        // Measuring from the first vertex keeps the cross products small, which limits
        // cancellation with large map coordinates.
        val translated = projected.map { (x, y) -> (x - ox) to (y - oy) }
        val extent = maxOf(
            translated.maxOf { it.first } - translated.minOf { it.first },
            translated.maxOf { it.second } - translated.minOf { it.second },
        )
        // Repeating the first vertex adds the closing edge to the shoelace sum.
        val ringClosed = translated + translated.first()
        var doubledArea = 0.0
        for (i in 0 until ringClosed.size - 1) {
            val (x1, y1) = ringClosed[i]
            val (x2, y2) = ringClosed[i + 1]
            doubledArea += x1 * y2 - x2 * y1
        }
        // Degenerate when the planar area is near zero relative to the extent.
        return kotlin.math.abs(doubledArea) <= extent * extent * 1e-9
    }
}

package no.callelor.common.model.map.sketch

/**
 * Free-hand stroke recording, generic in the map point type [P]. It records
 * [SketchSample]s, decides single-tap vs. stroke with a screen drag threshold,
 * drops samples too close to the last kept one, aborts when input arrives with
 * another pointer id, and compacts repeated consecutive points when the stroke
 * finishes.
 */
class SketchRecorder<P>(dragThreshold: Double) {

    // Drag threshold in screen units, taken from the constructor argument.
    private val minDistance: Double = dragThreshold

    private val samples = mutableListOf<SketchSample<P>>()
    var isActive: Boolean = false
        private set
    var isMoved: Boolean = false
        private set
    private var aborted: Boolean = false
    private var strokeId: String? = null

    /** Map points recorded so far for the current stroke (unsimplified). */
    fun samplePoints(): List<P> = samples.map { it.point }

    /**
     * Starting a stroke discards any previous stroke and clears the aborted state.
     */
    fun start(id: String, sample: SketchSample<P>) {
        strokeId = id
        samples.clear()
        samples.add(sample)
        isActive = true
        isMoved = false
        aborted = false
    }

    fun update(id: String?, sample: SketchSample<P>) {
        if (!isActive || aborted) return
        if (id != strokeId) {
            // Input from another pointer aborts the stroke.
            abort()
            return
        }
        // Samples is never empty here because start adds one sample and abort sets aborted, which
        // returns above.
        val first = samples.first()
        val moved = distanceSquared(first.x, first.y, sample.x, sample.y)
        // Squared distances avoid a square root, so the threshold is compared squared.
        if (!isMoved && moved >= minDistance * minDistance) {
            isMoved = true
        }
        if (!isMoved) return
        val last = samples.last()
        // The 4.0 limit is squared, so samples closer than 2 units to the last kept sample are
        // dropped.
        val lastDist = distanceSquared(last.x, last.y, sample.x, sample.y)
        // Keep only sufficiently separated samples (jitter drop, screen px²).
        if (lastDist >= 4.0) {
            samples.add(sample)
        }
    }

    /**
     * Returns the compacted points of the finished stroke, a single point for a
     * tap, or null if no stroke is active, the stroke was aborted or the input
     * comes from another pointer.
     */
    fun finish(id: String?, sample: SketchSample<P>): List<P>? {
        if (!isActive) return null
        // The final sample goes through update first, so it can still cross the drag threshold or
        // abort the stroke.
        update(id, sample)
        val result = if (aborted || id != strokeId) {
            null
        } else if (!isMoved) {
            // A tap returns the start point, not the final sample.
            listOf(samples.first().point)
        } else {
            // The final point is always appended, even after jitter dropped it. If update kept it,
            // compact removes the duplicate.
            SketchSimplifier.compact(samplePoints() + sample.point)
        }
        // Aborted stays set until the next start, so later updates and finishes are ignored.
        isActive = false
        samples.clear()
        isMoved = false
        return result
    }

    /** Discards the current stroke. */
    fun abort() {
        aborted = true
        samples.clear()
        isMoved = false
    }

    /** Resets to the initial state. */
    fun reset() {
        abort()
        isActive = false
    }

    private fun distanceSquared(ax: Double, ay: Double, bx: Double, by: Double): Double {
        val dx = ax - bx
        val dy = ay - by
        return dx * dx + dy * dy
    }
}

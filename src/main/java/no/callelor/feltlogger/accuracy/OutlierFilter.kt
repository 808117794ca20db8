package no.callelor.feltlogger.accuracy

/** What to do with a new track point, given its distance from the last one. */
enum class OutlierDecision { AddInitialCandidate, ReplaceInitialCandidate, IgnoreOutlier, StopTracking, Continue }

/**
 * Drops track points that jump too far. The first point is only a candidate until a point near it
 * confirms it; a far point replaces an unconfirmed candidate. After that, far points are ignored
 * until more of them in a row than allowed stop the tracking.
 */
class OutlierFilter {
    private var initialConfirmed = false
    private var consecutiveOutliers = 0

    fun reset() {
        initialConfirmed = false
        consecutiveOutliers = 0
    }

    /** [distanceMeters] is null for the first point of a track. */
    fun decide(distanceMeters: Double?, maxSegmentDistanceMeters: Int, maxConsecutiveOutliers: Int): OutlierDecision {
        if (distanceMeters == null) {
            reset()
            return OutlierDecision.AddInitialCandidate
        }
        if (distanceMeters < maxSegmentDistanceMeters) {
            initialConfirmed = true
            consecutiveOutliers = 0
            return OutlierDecision.Continue
        }
        if (!initialConfirmed) return OutlierDecision.ReplaceInitialCandidate
        consecutiveOutliers++
        return if (consecutiveOutliers > maxConsecutiveOutliers) OutlierDecision.StopTracking else OutlierDecision.IgnoreOutlier
    }
}

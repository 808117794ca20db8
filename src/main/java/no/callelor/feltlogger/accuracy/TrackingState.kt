package no.callelor.feltlogger.accuracy

import no.callelor.feature.map.model.FeatureLocation

/** Why tracking stopped (or has not started). */
enum class StopReason {
    Initial,
    ForegroundServiceStartRejected,
    TooManyOutliers,
    TooHighSpeed,
    MissingPermission,
    FromSnoozeDialog,
    UserExitMap,
}

/** Whether a job's track is being recorded. */
sealed class TrackingState

/** Recording the track of [orderId] into [collectionName] with [templateName]; [saveImmediately] saves it as it grows. */
data class TrackingStateActive(
    val orgNum: String,
    val orderId: String,
    val collectionName: String,
    val templateName: String,
    val saveImmediately: Boolean,
) : TrackingState()

data class TrackingStateStopped(val reason: StopReason) : TrackingState() {
    val stopReason: StopReason get() = reason
}

/** No accuracy known: nothing is tracked. */
object AccuracyDefaults : AccuracyState()

/** One point of a track, on the map (ETRS89 / UTM 33N), with the no-go-zone warning the smoothing filter gave for it. */
data class TrackPoint(val point: FeatureLocation, val warning: WarningLevel = WarningLevel(message = ""))

/** The track so far after [point] was added to it. */
data class TrackSegment(
    val point: TrackPoint,
    val orderId: String,
    val orgNum: String,
    val saveImmediately: Boolean,
    val points: List<TrackPoint>,
)

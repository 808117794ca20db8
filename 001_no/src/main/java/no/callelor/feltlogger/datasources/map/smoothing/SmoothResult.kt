package no.callelor.feltlogger.datasources.map.smoothing

/** What the smoothing filter made of one reading. */
sealed class SmoothResult

/** The reading, smoothed. */
data class Accepted(val point: SmoothedPoint) : SmoothResult()

/** The filter rejected the reading (and was restarted). */
object Rejected : SmoothResult()

data class SmoothedPoint(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double,
)

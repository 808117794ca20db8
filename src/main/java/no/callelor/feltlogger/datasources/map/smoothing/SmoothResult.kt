package no.callelor.feltlogger.datasources.map.smoothing

/** What the smoothing filter made of one reading. */
sealed class SmoothResult

/** The reading, smoothed. */
data class Accepted(val point: SmoothedPoint) : SmoothResult()

/** The filter rejected the reading (and was restarted). */
object Rejected : SmoothResult()

/** The smoothed position, and how near it is to a no-go zone (above 0.9: inside one) with the zone's text. */
data class SmoothedPoint(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double,
    val warningLevel: Double,
    val warningMessage: String,
)

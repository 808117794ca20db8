package no.callelor.common.model.location

/** Horizontal accuracy in metres. */
data class Accuracy(val value: Double)

/**
 * A position fix: degrees, metres per second and degrees from north (negative when unknown); the
 * height and its accuracy in metres, and the time of the fix in epoch milliseconds.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Accuracy,
    val speed: Double,
    val course: Double,
    val altitude: Double = 0.0,
    val accuracyVertical: Double = 0.0,
    val timestamp: Long = 0L,
)

/** Whether a fix is the receiver's current one or the last one it knew. */
enum class PositionMode { Current, LastKnown }

typealias FixType = PositionMode

/** The device's location as the map follows it. */
data class DeviceLocation(val position: GeoPoint, val fixType: FixType)

typealias LocationSample = DeviceLocation

/** What the location source delivers: a fix, a wait or a failure. */
sealed class LocationResult

object LocationWaiting : LocationResult()

data class LocationFailure(val status: LocationStatus) : LocationResult()

data class LocationResult2(val position: GeoPoint, val mode: PositionMode) : LocationResult() {
    val point: GeoPoint get() = position
}

enum class LocationStatus {
    MissingSettings,
    MissingPermission,
    MissingLocationData,
    NoFix,
    ConnectionError,
    ReadError,
    UnknownError,
}

/** Whether a location is available, and how fresh it is. */
sealed class LocationState

object LocationStateUnknown : LocationState()

data class LocationStateAvailable(val freshness: LocationFreshness) : LocationState()

enum class LocationFreshness { Current, Stale }

package no.callelor.feltlogger.accuracy

import no.callelor.common.model.map.Utm33Projector
import no.callelor.feature.map.model.FeatureLocation
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.map.smoothing.Accepted

/**
 * Smooths one sensor reading of the tracking session: the filter takes the values in the order of
 * its update request (time, position, speed, direction, accuracies), and the smoothed position
 * becomes a track point on the map, with the no-go-zone warning the filter gave. Null when the
 * filter rejected the reading or the position lies outside the map's zone.
 */
suspend fun MapLocationSmoothFilterDataSource.smooth(
    timestamp: Long,
    latitude: Double,
    longitude: Double,
    altitude: Double,
    horizontalAccuracy: Float,
    verticalAccuracy: Float,
    speed: Float,
    bearing: Float,
    speedAccuracy: Float,
    bearingAccuracy: Float,
): TrackPoint? {
    val result = smooth(
        timestamp, latitude, longitude, altitude,
        speed.toDouble(), speedAccuracy.toDouble(), bearing.toDouble(), bearingAccuracy.toDouble(),
        horizontalAccuracy.toDouble(), verticalAccuracy.toDouble(),
    ) as? Accepted ?: return null
    return trackPointOf(result.point.latitude, result.point.longitude, WarningLevel(result.point.warningLevel, result.point.warningMessage))
}

/** The track point on the map of a WGS 84 position; null outside the map's zone. */
fun trackPointOf(latitude: Double, longitude: Double, warning: WarningLevel = WarningLevel(message = "")): TrackPoint? {
    val (x, y) = Utm33Projector.projectWgs84LonLatToUtm33(longitude, latitude) ?: return null
    return TrackPoint(FeatureLocation(x, y), warning)
}

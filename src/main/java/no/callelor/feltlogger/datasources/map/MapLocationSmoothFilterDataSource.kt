/*
 * Drives a remote smoothing filter that turns raw location fixes into smoothed points.
 * startSession creates the filter and stores the organisation, order and role so the filter can be
 * recreated later. smooth forwards each fix and wraps the result as Accepted. If a fix fails,
 * smooth rejects the point and rebuilds the filter from the stored session. clearSession forgets
 * the session and stops the filter.
 */
package no.callelor.feltlogger.datasources.map

import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.map.smoothing.Accepted
import no.callelor.feltlogger.datasources.map.smoothing.Rejected
import no.callelor.feltlogger.datasources.map.smoothing.SmoothResult
import no.callelor.feltlogger.datasources.map.smoothing.SmoothedPoint
import no.callelor.library.feature.common.ExceptionFilter

class MapLocationSmoothFilterDataSource(private val dataSource: MapBridge) {
    private val logTag = "MapLocationSmoothFilterDataSource"

    private var session: SmoothingSession? = null

    suspend fun startSession(orgNum: String, orderId: String, role: String) {
        dataSource.newSmoothingFilter(orgNum, orderId, role)
        // This is assigned after the bridge call, so if creating the filter throws, the earlier
        // session (or none) stays in place.
        session = SmoothingSession(orgNum, orderId, role)
    }

    suspend fun smooth(
        timestampMs: Long,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracy: Double,
        altitudeAccuracy: Double,
        bearing: Double,
        speed: Double,
        horizontalAccuracyEstimate: Double,
        verticalAccuracyEstimate: Double
    ): SmoothResult {
        // For example, a timestamp of 1_500 ms reaches the filter as 1.5 s.
        return try {
            // The filter expects the timestamp in seconds
            val result = dataSource.updateSmoothingFilter(
                timestampMs / 1_000.0,
                latitude,
                longitude,
                altitude,
                accuracy,
                altitudeAccuracy,
                bearing,
                speed,
                horizontalAccuracyEstimate,
                verticalAccuracyEstimate
            )

            Accepted(
                SmoothedPoint(
                    result.latitude,
                    result.longitude,
                    result.altitude,
                    result.horizontalAccuracy,
                    result.verticalAccuracy,
                    result.warningLevel,
                    result.warningMessage
                )
            )
        } catch (e: Exception) {
            // Exceptions selected by ExceptionFilter propagate unchanged, and all others reject
            // the point.
            if (ExceptionFilter.shouldRethrow(e)) {
                throw e
            }
            Logger.d(logTag, "Smooth filter failed (${e.message}). Reject point and reset filter.", e)
            // The filter is rebuilt before Rejected is returned, so the next fix goes to a fresh
            // filter.
            resetFilter()
            Rejected
        }
    }

    suspend fun fetchByIndex(index: Int) {
        // Passes index to the bridge as the smoothing level, and nothing is returned.
        dataSource.setSmoothingLevel(index)
    }

    suspend fun clearSession() {
        // The session is dropped first, so a later failure in smooth finds nothing to reset and
        // resetFilter returns early.
        session = null
        dataSource.stopSmoothingFilter()
    }

    // Restarts the filter with the parameters of the current session, if any
    private suspend fun resetFilter() {
        val activeSession = session ?: return

        try {
            dataSource.newSmoothingFilter(activeSession.orgNum, activeSession.orderId, activeSession.role)

        } catch (e: Exception) {
            if (ExceptionFilter.shouldRethrow(e)) {
                throw e
            }
            Logger.d(logTag, "Failed to reset smooth filter (${e.message})", e)
        }
    }
}

/**
 * Parameters needed to recreate the filter after a failure.
 */
private data class SmoothingSession(
    val orgNum: String,
    val orderId: String,
    val role: String
)

package no.callelor.feature.map.analytics

import no.callelor.common.Logger

/** Notes the map's imports in the log. */
class MapAnalytics {
    /** Logs an added geo-referenced image and hands the native answer on as the map event's payload. */
    fun toGeoRefImage(added: Any?): Any? {
        Logger.info("MapAnalytics", "Geo-referenced image added to the map")
        return added
    }
}

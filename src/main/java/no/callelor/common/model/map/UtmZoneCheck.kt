package no.callelor.common.model.map

import kotlin.math.abs

object UtmZoneCheck {

    // True when the longitude lies within 60° of the 15° central meridian.
    fun isWithinZone(longitude: Double): Boolean {
        if (!longitude.isFinite()) return false
        // The outer +360 handles Kotlin's sign-keeping %. For example, -170 gives 175 and is
        // rejected, while 375 gives 0 and is accepted.
        val normalizedLongitude = (((longitude - 15.0 + 180.0) % 360.0) + 360.0) % 360.0 - 180.0
        return abs(normalizedLongitude) <= 60.0
    }
}

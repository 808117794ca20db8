/*
 * Converts degrees to radians by multiplying by PI over 180, so 180 gives PI.
 */
package no.callelor.common.model.map

import kotlin.math.PI

internal object AngleUtils {
    fun toRadians(degrees: Double): Double = degrees * PI / 180.0
}

/*
 * Projects longitude and latitude to zone 33 easting and northing, optionally as JSON.
 * projectWgs84LonLatToUtm33 validates input with its latitude check and UtmZoneCheck, then runs a
 * series expansion using the precomputed A and alpha; projectToJson passes its null through or
 * formats the pair. The constants initialise in declaration order, so n must stay above A and
 * alpha.
 */
package no.callelor.common.model.map

import kotlin.math.atan
import kotlin.math.atanh
import kotlin.math.cos
import kotlin.math.cosh
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt

object Utm33Projector {

    private val n = 0.0016792203946287448
    /**
     * A scales the series result; easting and northing are both multiplied by k0 and A.
     */
    private val A = 6_378_137.0 / (1.0 + n) * (1.0 + n * n / 4.0 + n * n * n * n / 64.0 + n * n * n * n * n * n / 256.0)

    /**
     * Six coefficients; the loop reads alpha[j - 1] for j from 1 to 6, so the array must keep six
     * entries.
     */
    private val alpha = doubleArrayOf(
        n / 2.0 - 2.0 * n * n / 3.0 + 5.0 * n * n * n / 16.0 +
                41.0 * n * n * n * n / 180.0 - 127.0 * n * n * n * n * n / 288.0 +
                7891.0 * n * n * n * n * n * n / 37800.0,
        13.0 * n * n / 48.0 - 3.0 * n * n * n / 5.0 +
                557.0 * n * n * n * n / 1440.0 + 281.0 * n * n * n * n * n / 630.0 -
                1983433.0 * n * n * n * n * n * n / 1935360.0,
        61.0 * n * n * n / 240.0 - 103.0 * n * n * n * n / 140.0 +
                15061.0 * n * n * n * n * n / 26880.0 + 167603.0 * n * n * n * n * n * n / 181440.0,
        49561.0 * n * n * n * n / 161280.0 - 179.0 * n * n * n * n * n / 168.0 +
                6601661.0 * n * n * n * n * n * n / 7257600.0,
        34729.0 * n * n * n * n * n / 80640.0 - 3418889.0 * n * n * n * n * n * n / 1995840.0,
        212378941.0 * n * n * n * n * n * n / 319334400.0
    )

    private const val k0 = 0.9996
    private const val scaleByFalseEast = 500_000.0
    private fun Double.toRadians(): Double = AngleUtils.toRadians(this)

    /**
     * Returns null when projection fails; otherwise each Double is inserted in its default string
     * form.
     */
    fun projectToJson(longitude: Double, latitude: Double): String? {

        return projectWgs84LonLatToUtm33(longitude, latitude)
            ?.let { (easting, northing) ->
                """{"x":$easting,"y":$northing,"spatialReference":{"wkid":25833}}"""
            }
    }

    // Projects WGS84 longitude/latitude to UTM zone 33 (central meridian 15°) easting/northing;
    // returns null for an invalid latitude or a longitude outside the zone's range.
    fun projectWgs84LonLatToUtm33(
        longitude: Double,
        latitude: Double
    ): Pair<Double, Double>? {
        fun Double.isFiniteCoordinate() = this.isFinite()

        // A NaN or infinite latitude fails isFinite before the range test; 90.5 is also rejected.
        if (!latitude.isFiniteCoordinate() || latitude !in -90.0..90.0) return null
        if (!UtmZoneCheck.isWithinZone(longitude)) return null

        val phi = latitude.toRadians()
        // Measured from the 15° meridian; a raw longitude of 375 gives 360° here, which the
        // periodic sin and cos treat like 0.
        val dLambda = (longitude - 15.0).toRadians()

        val e2 = 2.0 * sqrt(n) / (1.0 + n)
        // tChi combines latitude with e2, derived from n; at latitude 0 it is 0.
        val tChi = sinh(atanh(sin(phi)) - e2 * atanh(e2 * sin(phi)))

        val xiPrime = atan(tChi / cos(dLambda))
        val etaPrime = atanh(sin(dLambda) / sqrt(1 + tChi * tChi))

        // Start from the primed values and add six harmonic corrections, each computed from the
        // primed values rather than the running sums.
        var xi = xiPrime
        var eta = etaPrime

        (1..6).forEach { j ->
            xi += alpha[j - 1] * sin(2 * j * xiPrime) * cosh(2 * j * etaPrime)
            eta += alpha[j - 1] * cos(2 * j * xiPrime) * sinh(2 * j * etaPrime)
        }

        // Worked case: longitude 15 and latitude 0 make phi, dLambda, tChi, xi and eta all 0, so
        // easting is 500000 and northing 0.
        val easting = k0 * A * eta + scaleByFalseEast
        // No offset is added, so latitudes south of the equator give a negative northing.
        val northing = k0 * A * xi

        return easting to northing
    }
}

package no.callelor.feature.map.coordinates

import kotlin.math.roundToLong

/** A map point (ETRS89 / UTM 33N metres) as shown to the user: whole metres east and north. */
fun convertCoordinates(x: Double, y: Double): Pair<Long, Long> = x.roundToLong() to y.roundToLong()

package no.callelor.feature.map.mapfeatures.elevation.graph.model

import no.callelor.common.ElevationProfilePoint
import no.callelor.common.ElevationResponse

typealias ElevationProfile = no.callelor.common.ElevationProfile

/**
 * The profile of the heights the core gave along a geometry. A line's slope is its rise over its
 * length in percent; an area has none.
 */
fun ElevationProfile(response: ElevationResponse, isLine: Boolean): ElevationProfile {
    val points = response.samples.mapIndexed { i, s -> ElevationProfilePoint(s.distance, i.toDouble(), s.elevation) }
    val length = points.lastOrNull()?.distance ?: 0.0
    val slope = if (isLine && length > 0.0) (points.last().elevation - points.first().elevation) / length * 100 else 0.0
    return ElevationProfile("", points, slope)
}

/*
 * Builds a FeatureLocation from this track point's x and y.
 */
package no.callelor.feltlogger.accuracy

import no.callelor.feature.map.model.FeatureLocation

fun TrackPoint.toFeatureLocation() = FeatureLocation(point.x, point.y)

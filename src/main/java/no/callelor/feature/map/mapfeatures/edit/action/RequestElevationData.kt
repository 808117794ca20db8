/*
 * Map action asking for elevation data along a GeoJSON geometry, flagged when it is a line.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class RequestElevationData(
    val sessionId: String,
    val geoJson: String,
    val isLine: Boolean
) : MapAction()

/*
 * Immutable record of one point's x and y with its elevation.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class ElevationResult(

    val x: Double,
    val y: Double,
    val elevation: Double
)

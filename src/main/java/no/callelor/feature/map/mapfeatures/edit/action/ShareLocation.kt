/*
 * Map action that shares a location given as latitude and longitude.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class ShareLocation(
    val lat: Double,
    val long: Double
) : MapAction()

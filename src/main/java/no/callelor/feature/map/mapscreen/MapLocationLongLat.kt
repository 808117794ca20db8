/*
 * Holds one map position as longitude and latitude, which toWireLocation reads in that order.
 */
package no.callelor.feature.map.mapscreen

data class MapLocationLongLat(
    val longitude: Double,
    val latitude: Double,
)

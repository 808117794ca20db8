/*
 * Wraps each longitude and latitude pair in a WireLocation and passes the whole list to
 * WireLocationEncoder, which returns one string.
 */
package no.callelor.feature.map.mapscreen

import no.callelor.arcgis.jvm.WireLocation
import no.callelor.arcgis.jvm.WireLocationEncoder

fun List<MapLocationLongLat>.toWireLocations(): String {
    return WireLocationEncoder.encode(map { it.toWireLocation() })
}

fun MapLocationLongLat.toWireLocation(): WireLocation {
    return WireLocation(longitude, latitude)
}

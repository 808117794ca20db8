package no.callelor.arcgis.jvm

/** A WGS 84 location to hand to the map. */
data class WireLocation(val longitude: Double, val latitude: Double)

object WireLocationEncoder {
    /** The locations as an Esri JSON multipoint in WGS 84, in list order. */
    fun encode(locations: List<WireLocation>): String =
        locations.joinToString(",", """{"points":[""", """],"spatialReference":{"wkid":4326}}""") {
            "[${it.longitude},${it.latitude}]"
        }
}

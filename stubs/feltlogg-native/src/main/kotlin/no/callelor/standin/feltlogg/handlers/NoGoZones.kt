package no.callelor.standin.feltlogg.handlers

import kotlin.math.hypot
import no.callelor.common.model.map.Utm33Projector
import no.callelor.standin.feltlogg.MapFeature
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.StoreData
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Polygon

// Stands in for the native core's no-go-zone alarm, which the GPS smoothing filter gives with each
// smoothed position: the organisation's no-go zones are the features of the collections its
// settings name ("org.<orgNum>.noGoZones"), each a circle of its "radius" attribute (metres)
// around the feature's point. Inside a zone the warning level is 1; it falls from 0.9 to 0 over
// WARN_BAND_METRES outside it. The device flag "noGoZonesDisabled" turns the alarm off.

private const val WARN_BAND_METRES = 50.0

/** The collections the organisation's settings name as no-go zones. */
internal fun StoreData.noGoCollections(orgNum: String) = settings["org.$orgNum.noGoZones"].orEmpty().split(',').filter { it.isNotBlank() }

/** A no-go zone: a feature of a collection its order's organisation names as no-go zones. */
internal fun StoreData.isNoGoZone(f: MapFeature) = orders.any { it.id == f.orderId && f.collection in noGoCollections(it.orgNum) }

/** The device shows the no-go zones on the map (SetShowNoGoZoneMapLayer). */
internal fun StoreData.showsNoGoZones() = settings["showNoGoZoneMapLayer"] == "true"

/** The no-go zone as the map draws it: the circle of its radius, as an Esri JSON polygon; null without a radius. */
internal fun MapFeature.zoneJson(): String? = attributes["radius"]?.toDoubleOrNull()?.let { r ->
    (geometries.createPoint(Coordinate(x, y)).buffer(r) as Polygon).toEsriJson(25833)
}

/** The warning level and the nearest zone's title for a WGS 84 position of the organisation's machine. */
internal fun StandIn.noGoWarning(orgNum: String, latitude: Double, longitude: Double): Pair<Double, String> {
    val (x, y) = Utm33Projector.projectWgs84LonLatToUtm33(longitude, latitude) ?: return 0.0 to ""
    return store.read {
        if (settings["noGoZonesDisabled"] == "true") return@read 0.0 to ""
        val collections = noGoCollections(orgNum)
        features.filter { it.collection in collections }.map { zone ->
            val outside = hypot(zone.x - x, zone.y - y) - (zone.attributes["radius"]?.toDoubleOrNull() ?: 0.0)
            val level = if (outside <= 0) 1.0 else (0.9 * (1 - outside / WARN_BAND_METRES)).coerceAtLeast(0.0)
            level to zone.title
        }.maxByOrNull { it.first }?.takeIf { it.first > 0 } ?: (0.0 to "")
    }
}

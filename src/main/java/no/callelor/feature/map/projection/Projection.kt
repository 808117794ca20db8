package no.callelor.feature.map.projection

import no.callelor.feature.map.mapscreen.projectToLatLon

/** The WGS 84 latitude and longitude of the map point ([x], [y]). */
fun toWgs84(x: Double, y: Double): Pair<Double, Double> = projectToLatLon(x, y)

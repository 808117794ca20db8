/*
 * Wraps a MapCoordinator so that invoking an instance passes the expression to geometryMeasurement
 * and returns its result.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.feltlogger.datasources.map.MapCoordinator

/** Function reference to [MapCoordinator.geometryMeasurement]. */
private class GeometryMeasurementRef(private val owner: MapCoordinator) {
    internal suspend operator fun invoke(expression: String) = owner.geometryMeasurement(expression)
}

/*
 * ArcGISEvents subtype carrying a ViewPoint and optional geometries to highlight, null by default.
 */
package no.callelor.common.model.map

data class GoToViewPoint(val viewPoint: ViewPoint, val geometriesToHighlight: GeometriesModel? = null) :
    ArcGISEvents()

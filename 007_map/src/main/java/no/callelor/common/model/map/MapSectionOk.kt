/*
 * ArcGISEvents subtype that carries a MapSectionTarget and no other data.
 */
package no.callelor.common.model.map

data class MapSectionOk(val target: MapSectionTarget) : ArcGISEvents()

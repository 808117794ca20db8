/*
 * ArcGISEvents subtype wrapping one IdentifyPoint, including its spatial reference id.
 */
package no.callelor.common.model.map

data class ShowIdentifyPoint(val point: IdentifyPoint) : ArcGISEvents()

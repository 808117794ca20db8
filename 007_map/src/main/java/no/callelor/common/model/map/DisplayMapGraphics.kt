/*
 * ArcGISEvents subtype carrying a list of Graphic symbol and geometry JSON pairs.
 */
package no.callelor.common.model.map

data class DisplayMapGraphics(val graphicList: List<Graphic>) : ArcGISEvents()

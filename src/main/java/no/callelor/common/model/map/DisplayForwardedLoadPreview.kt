/*
 * ArcGISEvents subtype carrying a list of Graphic values, like DisplayMapGraphics.
 */
package no.callelor.common.model.map

data class DisplayForwardedLoadPreview(val graphicList: List<Graphic>) : ArcGISEvents()

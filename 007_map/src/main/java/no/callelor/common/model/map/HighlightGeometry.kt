/*
 * ArcGISEvents subtype carrying geometries to highlight, by default with goToViewPort true and
 * extentFactor 1; its toString reports only the geometry count.
 */
package no.callelor.common.model.map

data class HighlightGeometry(
    val geometries:GeometriesModel,
    val goToViewPort:Boolean = true,
    val extentFactor:Float = 1f
    ) : ArcGISEvents() {
    override fun toString(): String = "HighlightGeometry: ${geometries.geometries.size}"

}

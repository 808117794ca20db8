/*
 * An ArcGISEvents event carrying a GeometriesModel, a goToViewPort flag (default true) and an
 * extentFactor (default 1); equality and hashing cover all three fields.
 */
package no.callelor.common.model.map

class HighlightGeometry(val geometries: GeometriesModel, val goToViewPort: Boolean = true, val extentFactor: Float = 1F) : ArcGISEvents() {
    /**
     * Shows only the geometry count, not every field used for equality.
     */
    override fun toString(): String =
            "HighlightGeometry: ${geometries.geometries.size}"

    override fun hashCode(): Int {
        val result = geometries.hashCode()
        val result1 = 31 * result + goToViewPort.hashCode()
        val result2 = 31 * result1 + extentFactor.hashCode()
        return result2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightGeometry) return false
        if (geometries != other.geometries) return false
        if (goToViewPort != other.goToViewPort) return false
        // compareTo orders floats totally, so two NaN factors count as equal here, matching the
        // Float hashCode.
        if (extentFactor.compareTo(other.extentFactor) != 0) return false
        return true
    }
}

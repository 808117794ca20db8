// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.geometry.SpatialReference and
// SpatialReferences (a spatial reference by well-known id).
package com.esri.arcgisruntime.geometry

class SpatialReference private constructor(val wkid: Int) {

    override fun equals(other: Any?): Boolean = other is SpatialReference && other.wkid == wkid

    override fun hashCode(): Int = wkid

    override fun toString(): String = "SpatialReference(wkid=$wkid)"

    companion object {
        @JvmStatic
        fun create(wkid: Int): SpatialReference = SpatialReference(wkid)
    }
}

object SpatialReferences {
    @JvmStatic
    fun getWgs84(): SpatialReference = SpatialReference.create(4326)
}

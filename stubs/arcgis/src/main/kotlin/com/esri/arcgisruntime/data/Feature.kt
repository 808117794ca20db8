// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.data (Feature, FeatureTable,
// ServiceFeatureTable, QueryParameters, FeatureQueryResult). A table keeps its features in memory.
package com.esri.arcgisruntime.data

import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.mapping.GeoElement

open class Feature internal constructor(
    override val attributes: MutableMap<String, Any?>,
    override var geometry: Geometry?,
    /** The stored feature this one was read from (a query returns copies). */
    internal val origin: Feature? = null,
) : GeoElement

abstract class FeatureTable internal constructor() {
    internal val features = mutableListOf<Feature>()

    fun createFeature(attributes: Map<String, Any?>, geometry: Geometry?): Feature =
        Feature(attributes.toMutableMap(), geometry)

    fun addFeatureAsync(feature: Feature): ListenableFuture<Void?> = ListenableFuture.of {
        synchronized(features) { features += feature }
        null
    }

    /** Features meeting the query's geometry, in its out spatial reference when one is set. */
    fun queryFeaturesAsync(queryParameters: QueryParameters): ListenableFuture<FeatureQueryResult> = ListenableFuture.of {
        val filter = queryParameters.geometry
        val found = synchronized(features) { features.toList() }
            .filter { f -> filter == null || f.geometry?.let { GeometryEngine.intersects(filter, it) } == true }
            .map { f ->
                val out = queryParameters.outSpatialReference
                val geometry = f.geometry?.let { g -> out?.let { GeometryEngine.project(g, it) } ?: g }
                Feature(f.attributes.toMutableMap(), geometry, f)
            }
        FeatureQueryResult(found)
    }
}

/** A table of a feature service; the stand-in reaches no service, so it holds only the features added to it. */
class ServiceFeatureTable(@Suppress("UNUSED_PARAMETER") uri: String) : FeatureTable()

class QueryParameters {
    var geometry: Geometry? = null
    var outSpatialReference: SpatialReference? = null
}

class FeatureQueryResult internal constructor(private val features: List<Feature>) : Iterable<Feature> {
    override fun iterator(): Iterator<Feature> = features.iterator()
}

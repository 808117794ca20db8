// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.data (Feature, FeatureTable,
// ServiceFeatureTable, QueryParameters, FeatureQueryResult). A table keeps its features in memory;
// a service table reads them from its feature service.
package com.esri.arcgisruntime.data

import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.mapping.GeoElement
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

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

/**
 * A table of the feature service at [uri]: the stand-in reads all the service's features once, with
 * one query (Esri JSON), in the background; a service it cannot reach leaves it holding only the
 * features added to it.
 */
class ServiceFeatureTable(private val uri: String) : FeatureTable() {
    init {
        thread(isDaemon = true, name = "feature-table") {
            val set = runCatching { Json.parseToJsonElement(URL("$uri/query?where=1%3D1&outFields=*&f=json").readText()).jsonObject }.getOrNull()
                ?: return@thread
            val sr = set["spatialReference"]
            val read = set["features"]?.jsonArray.orEmpty().map { it.jsonObject }.map { f ->
                val attributes = f["attributes"]?.jsonObject.orEmpty().mapValues { (_, v) -> (v as? JsonPrimitive)?.contentOrNull }
                val geometry = f["geometry"]?.jsonObject?.let { g -> Geometry.fromJson(JsonObject(g + listOfNotNull(sr?.let { "spatialReference" to it })).toString()) }
                Feature(attributes.toMutableMap(), geometry)
            }
            synchronized(features) { features += read }
        }
    }
}

class QueryParameters {
    var geometry: Geometry? = null
    var outSpatialReference: SpatialReference? = null
}

class FeatureQueryResult internal constructor(private val features: List<Feature>) : Iterable<Feature> {
    override fun iterator(): Iterator<Feature> = features.iterator()
}

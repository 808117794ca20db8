/*
 * Finds the feature layer named collectionName on the map, queries its table for features within
 * the currently visible extent, and selects the first one whose object id text equals objectId.
 * The query runs asynchronously, so the selection happens later in the done listener. If the map,
 * the layer, the viewpoint or the feature table is missing, nothing is queried or selected.
 */
package no.callelor.feature

import com.esri.arcgisruntime.data.QueryParameters
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.MapView

fun MapView.selectFeature(collectionName: String, objectId: String) {
    val operationalLayer: FeatureLayer? = this.map?.operationalLayers?.filterIsInstance<FeatureLayer>()?.firstOrNull {
        it.name == collectionName
    }
    val viewpoint = getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY)
    if (operationalLayer != null && viewpoint != null) {
        val queryParameters = QueryParameters().apply {
            // Only features inside the on-screen extent are returned, so a matching feature that
            // is off-screen is never selected.
            geometry = viewpoint.targetGeometry
            // ETRS89 / UTM zone 33N
            outSpatialReference = SpatialReference.create(25833)
        }
        val result = operationalLayer.featureTable?.queryFeaturesAsync(queryParameters)
        result?.addDoneListener {
            // The listener runs after the query completes, so get() returns at once; a failed
            // query selects nothing.
            val feature = try { result.get() } catch (e: Exception) { null }?.firstOrNull { feature ->
                readObjectId(feature) == objectId
            }
            if (feature != null) {
                operationalLayer.selectFeature(feature)
            }
        }
    }
}

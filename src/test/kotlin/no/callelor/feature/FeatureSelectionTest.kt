/*
 * Exercises MapView.selectFeature and readObjectId against an ArcGIS map with one feature layer
 * named Stands in UTM zone 33. add creates a point feature with a given OBJECTID and blocks until
 * the table has added it; selectedIds reads the layer's current selection back. The view is 400 by
 * 300 pixels at scale 10000, centred on (300000, 6600000).
 */
package no.callelor.feature

import com.esri.arcgisruntime.data.ServiceFeatureTable
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.MapView
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

/** Selecting a feature by OBJECTID among the features in view. */
class FeatureSelectionTest {

    private val utm33 = SpatialReference.create(25833)
    private val table = ServiceFeatureTable("https://example.invalid/stands")
    private val layer = FeatureLayer(table).apply { name = "Stands" }
    private val view = MapView().apply {
        setSize(400, 300)
        map = ArcGISMap(utm33).apply { operationalLayers.add(layer) }
        setViewpoint(Viewpoint(Point(300000.0, 6600000.0, utm33), 10000.0))
    }

    private fun add(objectId: Any?, x: Double) =
        table.createFeature(mapOf("OBJECTID" to objectId), Point(x, 6600000.0, utm33)).also { table.addFeatureAsync(it).get() }

    private fun selectedIds() = layer.getSelectedFeaturesAsync().get().map { it.attributes["OBJECTID"] }

    @Test
    fun selectsTheFeatureWithTheObjectIdInView() {
        add(1L, 299900.0)
        // Both features sit 100 m from the centre, inside the view, so the id alone decides which
        // is selected.
        add(2L, 300100.0)
        view.selectFeature("Stands", "2")
        assertEquals(listOf<Any?>(2L), selectedIds())
    }

    @Test
    fun leavesFeaturesOutsideTheViewOrOtherLayersUnselected() {
        // At easting 350000 the feature is 50 km from the centre, far outside a 400-pixel view at
        // this scale.
        add(3L, 350000.0)
        view.selectFeature("Stands", "3")
        view.selectFeature("Roads", "3")
        assertEquals(emptyList(), selectedIds())
    }

    @Test
    fun readsOnlyLongObjectIds() {
        assertEquals("5", readObjectId(add(5L, 300000.0)))
        // The same value stored as a String gives null.
        assertNull(readObjectId(add("5", 300000.0)))
    }
}

package no.callelor.map

import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.ArcGISTiledLayer
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.view.MapView
import java.awt.Color
import java.io.File
import javax.swing.JComponent

/** The tiles a map view shows as its basemap. */
sealed class MapLayer(val uri: String)

class TileMapLayer(url: String) : MapLayer(url)

class FileMapLayer(path: String) : MapLayer(File(path).toURI().toString())

object MapComponents {
    /** A map view (ETRS89 / UTM 33N) with [layer] as its basemap on [background]. */
    fun mapView(layer: MapLayer, background: Color): JComponent = MapView().apply {
        this.background = background
        map = ArcGISMap(SpatialReference.create(25833)).apply { basemap = Basemap(ArcGISTiledLayer(layer.uri)) }
    }
}

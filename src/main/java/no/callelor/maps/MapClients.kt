package no.callelor.maps

import java.awt.Color
import javax.swing.JComponent
import no.callelor.map.MapComponents
import no.callelor.map.TileMapLayer

/** A basemap tile service that takes an API key ([apiKey]) as its token. */
sealed class MapClient(private val serviceUrl: String, val apiKey: String) {
    fun tileUrl(): String = "$serviceUrl?token=$apiKey"
}

/** Esri's world topographic basemap. */
class StandardMapClient(apiKey: String) :
    MapClient("https://services.arcgisonline.com/ArcGIS/rest/services/World_Topo_Map/MapServer", apiKey)

/** The Norwegian basemap in ETRS89 / UTM 33N. */
class CustomMapClient(apiKey: String) :
    MapClient("https://services.geodataonline.no/arcgis/rest/services/Geocache_UTM33_EUREF89/GeocacheBasis/MapServer", apiKey)

/** A map view showing [client]'s basemap on [background]. */
fun createMapComponent(client: MapClient, background: Color): JComponent =
    MapComponents.mapView(TileMapLayer(client.tileUrl()), background)

/*
 * Keeps the Swing map panel and exposes the same object as an ArcGISMapView through a cast made at
 * construction.
 */
package no.callelor.feature.map.mapscreen

import javax.swing.JComponent
import no.callelor.arcgis.jvm.ArcGISMapView

data class StableMapData(
    val arcGISPanel: JComponent,
) {
    val mapView: ArcGISMapView = arcGISPanel as ArcGISMapView
}

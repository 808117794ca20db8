/*
 * Carries one polygon, as Esri JSON text, with its identifying keys.
 */
package no.callelor.feltlogger.datasources.flow

data class Area(
    val orgNum: String,
    val orderId: String,
    val esriPolygonJson: String,
    val drawingId: String,
)

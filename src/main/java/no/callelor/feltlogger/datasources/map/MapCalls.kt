package no.callelor.feltlogger.datasources.map

import java.io.File
import no.callelor.common.PBMapSearchTypes
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.ProductionReportDataSource

// The map calls under the names the map data sources use for them.

/** The map view model of the order [orderId] of [orgNum]. */
suspend fun MapBridge.loadMapGeomEx(orgNum: String, orderId: String) = loadMapViewModel(orgNum, orderId)

suspend fun MapBridge.loadProductionInfo(orgNum: String, orderId: String): ProductionInfoDto? = getProductionInfo(orgNum, orderId)

/** Identify over the given layers; no layers means all of them. */
suspend fun MapBridge.identify(x: Double, y: Double, wkid: Long, layerIds: List<String>?, mapWidthMeters: Double) =
    identify(x, y, wkid, layerIds.orEmpty(), mapWidthMeters)

/** The polygon [distanceMetres] around the geometry [esriJson]. */
suspend fun MapBridge.addPoint(esriJson: String, distanceMetres: Double) = bufferGeometry(esriJson, distanceMetres)

val PBMapSearchTypes.items get() = searchTypes

/** The file an export of the order's map is written to, none yet (an earlier export is replaced). */
fun AppInfo.getExportFile(orderId: String): File = File(resolveFile("export").apply { mkdirs() }, "$orderId.zip").apply { delete() }

suspend fun ProductionReportDataSource.getTabularDataJson(orgNum: String, orderId: String, esriPolygonJson: String) =
    productionReportForArea(orgNum, orderId, esriPolygonJson)

/** The map calls the map screen makes besides the map data: elevation and measurement of geometries. */
class MapCoordinator(val bridge: MapBridge) {
    val logTag = "MapCoordinator"

    suspend fun geometryMeasurement(geometryJson: String) = bridge.geometryMeasurement(geometryJson)

    suspend fun measureGeometry(geometryJson: String) = bridge.geometryMeasurement(geometryJson)
}

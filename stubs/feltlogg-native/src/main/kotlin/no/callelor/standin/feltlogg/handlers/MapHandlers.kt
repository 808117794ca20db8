package no.callelor.standin.feltlogg.handlers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.callelor.common.AddGeoRefImageRequest
import no.callelor.common.AddGeoRefImageResponse
import no.callelor.common.BufferGeometryRequest
import no.callelor.common.BufferGeometryResponse
import no.callelor.common.Callback2
import no.callelor.common.ContractorOrder
import no.callelor.common.DocumentUpdate
import no.callelor.common.DownloadContractorOrderAttachmentFileRequest
import no.callelor.common.DownloadContractorOrderAttachmentFileResponse
import no.callelor.common.ElevationForEsriGeometryRequest
import no.callelor.common.ElevationGraph
import no.callelor.common.ElevationResponse
import no.callelor.common.ElevationSample
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.FeatureLayer
import no.callelor.common.FeatureTemplate
import no.callelor.common.GetGeoJpgZipArchiveRequest
import no.callelor.common.GetGeoJpgZipArchiveResponse
import no.callelor.common.NewSmoothingFilterRequest
import no.callelor.common.OrderMapExtent
import no.callelor.common.PBGeoJpg
import no.callelor.common.PBString
import no.callelor.common.PrepareOfflineStatus
import no.callelor.common.ResolveCreateFeatureFromIdentifyDefaultsRequest
import no.callelor.common.ResolveCreateFeatureFromIdentifyDefaultsResponse
import no.callelor.common.SetSmoothingLevelRequest
import no.callelor.common.SmoothingFilterResponse
import no.callelor.common.SmoothingFilterUpdateRequest
import no.callelor.common.TemplateGeometry
import no.callelor.common.TrackingTemplate
import no.callelor.feltlogger.datasources.go.dtos.AttachmentInfoDto
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feltlogger.viewmodels.GeometryKind
import no.callelor.feltlogger.viewmodels.GeometryMeasurement
import no.callelor.feltlogger.viewmodels.GeometryMeasurementRequest
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.on
import okio.ByteString.Companion.toByteString
import org.locationtech.jts.densify.Densifier
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon

// Stands in for the native core's map calls: an order's map view model (layers from the
// organisation's features, read from the feature service), maps prepared offline (kept under
// mapcache/), production info from the loads, the GPS smoothing filter, geometry measurement,
// buffers and elevation profiles (JTS, on the map's ETRS89 / UTM 33N metres), geo-referenced JPEG
// archives, create-from-identify defaults and the orders' attachment files (under attachments/).

internal val geometries = GeometryFactory()
private val json = Json { encodeDefaults = true }

/**
 * Reads an Esri JSON point, polyline (paths) or polygon (its first ring, closed here when the drawing
 * left it open); a line or ring begun with too few points for its shape is the line or points it has.
 */
internal fun esriGeometry(text: String): Geometry {
    val o = Json.parseToJsonElement(text).jsonObject
    fun coords(part: JsonArray) = part.map { p -> p.jsonArray.let { Coordinate(it[0].jsonPrimitive.double, it[1].jsonPrimitive.double) } }.toTypedArray()
    return when {
        "x" in o -> geometries.createPoint(Coordinate(o["x"]!!.jsonPrimitive.double, o["y"]!!.jsonPrimitive.double))
        "paths" in o -> o["paths"]!!.jsonArray.map { coords(it.jsonArray) }.let { paths ->
            if (paths.all { it.size < 2 }) geometries.createMultiPointFromCoords(paths.flatMap { it.toList() }.toTypedArray())
            else geometries.createMultiLineString(paths.filter { it.size >= 2 }.map { geometries.createLineString(it) }.toTypedArray())
        }
        "rings" in o -> coords(o["rings"]!!.jsonArray.first().jsonArray).toList().let { if (it.size > 1 && it.first() == it.last()) it.dropLast(1) else it }.let { ring ->
            when {
                ring.size >= 3 -> geometries.createPolygon((ring + ring.first()).toTypedArray())
                ring.size == 2 -> geometries.createLineString(ring.toTypedArray())
                else -> geometries.createMultiPointFromCoords(ring.toTypedArray())
            }
        }
        else -> error("not an Esri geometry: $text")
    }
}

private fun wkidOf(text: String) = (Json.parseToJsonElement(text).jsonObject["spatialReference"] as? JsonObject)?.get("wkid")?.jsonPrimitive?.int ?: 25833

internal fun Polygon.toEsriJson(wkid: Int) =
    exteriorRing.coordinates.joinToString(",", """{"rings":[[""", """]],"spatialReference":{"wkid":$wkid}}""") { "[${it.x},${it.y}]" }

/**
 * The height model: a plain surface through [origin] (the first point drawn) at 400 m, rising 3 m
 * per 100 m east and 2 m per 100 m north, with a low ridge across it.
 */
private fun heightAt(origin: Coordinate, c: Coordinate) =
    400 + 0.03 * (c.x - origin.x) + 0.02 * (c.y - origin.y) + 15 * kotlin.math.sin((c.x - origin.x + c.y - origin.y) / 200)

/** The GPS smoothing filter: a running average whose weight on a new reading falls with the level. */
private object Smoothing {
    var level = 2L
    var last: SmoothingFilterResponse? = null
    var started = false
    /** The organisation the filter runs for; its no-go zones warn (NoGoZones.kt). */
    var orgNum = ""
}

private fun StandIn.mapCache() = File(store.folder, "mapcache")

/**
 * The stored file of an order's attachment [fileId]. A seeded attachment (listed on its order, no file stored yet)
 * is written then as a one-page PDF naming it, so the server copy is dated when first listed, not at a download.
 */
private fun StandIn.attachmentFile(orgNum: String, fileId: String) = File(store.folder, "attachments/$orgNum/$fileId").also { file ->
    if (!file.isFile && store.read { orders.any { it.orgNum == orgNum && "${it.id}/" + file.name == fileId && file.name in it.attachments } }) {
        file.parentFile.mkdirs()
        file.writeText(pdf(file.name))
    }
}

val mapHandlers: Map<String, Handler<*, *>> = mapOf(
    // The organisation's feature collections are the map's layers, one point template each, each
    // read from the order's feature service; the tracks go to the layer and templates the
    // organisation's settings name (none: no tracking), a layer of its own with the tracking templates
    // as lines; the no-go zones' collections are layers too (FeatureService serves their zones while
    // the device shows them); the map opens around the order's features that have a place (a line or polygon: all its points).
    "MapViewModel_PBMapViewModel" to on(ContractorOrder.ADAPTER, ElevationGraph.ADAPTER) { req ->
        store.read {
            val layers = settings["org.${req.orgNum}.features"].orEmpty().split(',').filter { it.isNotBlank() && it !in JOB_INFO_FEATURES }
            val tracks = settings["org.${req.orgNum}.gpsTrackingLayer"].orEmpty()
            val trackingTemplates = settings["org.${req.orgNum}.trackingTemplates"].orEmpty().split(',').filter { it.isNotBlank() }
            val zones = noGoCollections(req.orgNum)
            ElevationGraph(
                layers = (layers + tracks + zones).filter { it.isNotBlank() }.distinct().map { name ->
                    val title = settings["collectionAlias.$name"] ?: name
                    val templates = if (name == tracks && name !in layers) trackingTemplates.map { FeatureTemplate(id = it, label = it, geometry = TemplateGeometry.POLYLINE) }
                        else listOf(FeatureTemplate(id = name, label = title, geometry = TemplateGeometry.POINT))
                    FeatureLayer(id = name, title = title, templates = templates, url = featureService.url(req.contractorOrderId, name))
                },
                trackingTemplates = trackingTemplates.map { TrackingTemplate(it) },
                gpsTrackingLayer = tracks,
                newFeatureDefaults = mapOf("_orderId" to req.contractorOrderId),
                extent = features.filter { it.orderId == req.contractorOrderId && (it.x != 0.0 || it.y != 0.0) }
                    .flatMap { f -> f.geometry?.let { esriGeometry(it).coordinates.toList() } ?: listOf(Coordinate(f.x, f.y)) }.takeIf { it.isNotEmpty() }?.let { found ->
                    OrderMapExtent(25833, found.minOf { it.x } - EXTENT_MARGIN, found.minOf { it.y } - EXTENT_MARGIN, found.maxOf { it.x } + EXTENT_MARGIN, found.maxOf { it.y } + EXTENT_MARGIN)
                },
            )
        }
    },
    // Prepares the order's map (orgNum carries the view map's id) and reports it as a document update.
    "PrepareOffline" to on(ContractorOrder.ADAPTER, EmptyResponse.ADAPTER) { req ->
        File(mapCache().apply { mkdirs() }, req.contractorOrderId).writeText(req.orgNum)
        emit(Callback2(documentUpdate = DocumentUpdate(orderId = req.contractorOrderId, viewMapId = req.orgNum)), PREPARE_MILLIS)
        EmptyResponse()
    },
    "AlreadyPrepared_PBPrepareOfflineList" to on(EmptyRequest.ADAPTER, PrepareOfflineStatus.ADAPTER) {
        PrepareOfflineStatus(items = mapCache().listFiles().orEmpty().map { DocumentUpdate(orderId = it.name, viewMapId = it.readText()) })
    },
    "ProductionInfoJson" to on(ContractorOrder.ADAPTER, PBString.ADAPTER) { req ->
        val loads = store.read { loads.filter { it.orgNum == req.orgNum && it.orderId == req.contractorOrderId } }
        PBString(json.encodeToString(ProductionInfoDto.serializer(), ProductionInfoDto(req.contractorOrderId, loads.filter { !it.forwarded }.sumOf { it.volume }, loads.filter { it.forwarded }.sumOf { it.volume })))
    },
    "NewSmoothingFilter" to on(NewSmoothingFilterRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        Smoothing.orgNum = req.orgNum
        Smoothing.started = true
        Smoothing.last = null
        EmptyResponse()
    },
    "SetSmoothingLevel" to on(SetSmoothingLevelRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        Smoothing.level = req.level.coerceIn(0, 3)
        EmptyResponse()
    },
    "SmoothingFilterStop" to on(EmptyRequest.ADAPTER, EmptyResponse.ADAPTER) {
        Smoothing.started = false
        Smoothing.last = null
        EmptyResponse()
    },
    // Level 0 passes the reading on; level n gives a new reading the weight 1/(n+1). The smoothed
    // position comes with its no-go-zone warning.
    "SmoothingFilterUpdate" to on(SmoothingFilterUpdateRequest.ADAPTER, SmoothingFilterResponse.ADAPTER) { req ->
        check(Smoothing.started) { "no smoothing filter is running" }
        val w = 1.0 / (Smoothing.level + 1)
        val prev = Smoothing.last
        fun mix(old: Double?, new: Double) = if (old == null) new else old + w * (new - old)
        val latitude = mix(prev?.latitude, req.getLat())
        val longitude = mix(prev?.longitude, req.getLng())
        val (warningLevel, warningMessage) = noGoWarning(Smoothing.orgNum, latitude, longitude)
        SmoothingFilterResponse(
            latitude = latitude,
            longitude = longitude,
            altitude = mix(prev?.altitude, req.getAltitude()),
            horizontalAccuracy = mix(prev?.horizontalAccuracy, req.getHorizontalAccuracy()),
            verticalAccuracy = mix(prev?.verticalAccuracy, req.getVerticalAccuracy()),
            warningLevel = warningLevel,
            warningMessage = warningMessage,
        ).also { Smoothing.last = it }
    },
    // A line is measured in metres, an area in decares (1000 m²).
    "GeometryMeasurement" to on(GeometryMeasurementRequest.ADAPTER, GeometryMeasurement.ADAPTER) { req ->
        val g = esriGeometry(req.geometryJSON)
        when (g) {
            is Polygon -> GeometryMeasurement(GeometryKind.AREA_DAA, g.area / 1000, req.geometryJSON)
            is org.locationtech.jts.geom.Point -> GeometryMeasurement(GeometryKind.NONE, 0.0, req.geometryJSON)
            else -> GeometryMeasurement(GeometryKind.LENGTH_METERS, g.length, req.geometryJSON)
        }
    },
    "BufferGeometry" to on(BufferGeometryRequest.ADAPTER, BufferGeometryResponse.ADAPTER) { req ->
        val buffered = esriGeometry(req.agsJson).buffer(req.bufferRadius)
        BufferGeometryResponse(((buffered as? Polygon) ?: buffered.convexHull() as Polygon).toEsriJson(wkidOf(req.agsJson)))
    },
    // Heights along the line, every few metres, on the height model of its area.
    "ElevationForEsriGeometry" to on(ElevationForEsriGeometryRequest.ADAPTER, ElevationResponse.ADAPTER) { req ->
        val line = Densifier.densify(esriGeometry(req.geometryJson), ELEVATION_STEP_METRES).coordinates
        check(line.isNotEmpty()) { "the geometry has no points" }
        val distances = line.toList().runningFold(0.0 to line.first()) { (d, prev), c -> d + prev.distance(c) to c }.drop(1).map { it.first }
        ElevationResponse(line.mapIndexed { i, c -> ElevationSample(distances[i], heightAt(line.first(), c)) })
    },
    // The image and its world file (.jgw: pixel size, rotation, top left corner), zipped.
    "GetGeoJpgZipArchive" to on(GetGeoJpgZipArchiveRequest.ADAPTER, GetGeoJpgZipArchiveResponse.ADAPTER) { req ->
        val image = PBGeoJpg.ADAPTER.decode(req.pbGeoJpgBytes)
        val world = listOf(image.xPixelIncrement, 0.0, 0.0, -kotlin.math.abs(image.yPixelIncrement), image.XTopLeft, image.YTopLeft).joinToString("\n")
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            out.putNextEntry(ZipEntry("${req.filename}.jpg")); out.write(image.common_bytes.toByteArray()); out.closeEntry()
            out.putNextEntry(ZipEntry("${req.filename}.jgw")); out.write(world.toByteArray()); out.closeEntry()
        }
        GetGeoJpgZipArchiveResponse(zip.toByteArray().toByteString())
    },
    // Each image of the zip that has a world file becomes a map layer (kept under georef/).
    "AddGeoRefImageToMap" to on(AddGeoRefImageRequest.ADAPTER, AddGeoRefImageResponse.ADAPTER) { req ->
        val entries = mutableMapOf<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(req.geoZip.toByteArray())).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name] = zip.readBytes() }
        }
        val layers = entries.keys.filter { it.endsWith(".jpg") && it.removeSuffix(".jpg") + ".jgw" in entries }.map { it.removeSuffix(".jpg") }
        val folder = File(store.folder, "georef").apply { mkdirs() }
        layers.forEach { name -> listOf("jpg", "jgw").forEach { File(folder, "$name.$it").writeBytes(entries.getValue("$name.$it")) } }
        AddGeoRefImageResponse(layers)
    },
    // The identified feature's attributes copied to the new feature's fields (source to target), over the base defaults.
    "ResolveCreateFeatureFromIdentifyDefaults" to on(ResolveCreateFeatureFromIdentifyDefaultsRequest.ADAPTER, ResolveCreateFeatureFromIdentifyDefaultsResponse.ADAPTER) { req ->
        val attributes = req.identifyFeature?.Attributes.orEmpty().associate { it.Key to it.Value }
        val copied = req.operation?.copyFields.orEmpty().mapNotNull { (source, target) -> attributes[source]?.let { target to it } }
        ResolveCreateFeatureFromIdentifyDefaultsResponse(req.baseDefaults + copied)
    },
    "ContractorOrderAttachmentListJson" to on(ContractorOrder.ADAPTER, PBString.ADAPTER) { req ->
        val names = store.read { order(req.orgNum, req.contractorOrderId).attachments.toList() }
        PBString(json.encodeToString(ListSerializer(AttachmentInfoDto.serializer()), names.map { name ->
            val fileId = "${req.contractorOrderId}/$name"
            AttachmentInfoDto(fileId, name, attachmentFile(req.orgNum, fileId).lastModified())
        }))
    },
    "DownloadContractorOrderAttachmentFile" to on(DownloadContractorOrderAttachmentFileRequest.ADAPTER, DownloadContractorOrderAttachmentFileResponse.ADAPTER) { req ->
        val file = attachmentFile(req.orgNum, req.fileId)
        if (file.isFile) DownloadContractorOrderAttachmentFileResponse(file.readBytes().toByteString(), file.name)
        else DownloadContractorOrderAttachmentFileResponse(Failure = "no attachment ${req.fileId}")
    },
)

private const val PREPARE_MILLIS = 200L
private const val ELEVATION_STEP_METRES = 10.0
private const val EXTENT_MARGIN = 300.0

/** The organisation's features that are the job info's shortcuts, not collections (and so no map layers). */
private val JOB_INFO_FEATURES = setOf("KeyFigures", "ProductLines", "MeasuringTickets", "WreckAndDowngrade", "OperatingCostEstimate")

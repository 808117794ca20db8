package no.callelor.common.model.map

import java.util.UUID

/**
 * What the map is being used for right now (the map context of a screen): plain viewing, an
 * identify, a measurement, an edit, a report section, an info layer.
 */
abstract class MapLayer

/** Plain map viewing. */
object MapConfig : MapLayer() {
    val Default: MapConfig get() = this
}

/** The toolbox (measure, logs, map section, search). */
object ModeEdit : MapLayer()

/** Zoom, rotate and compass reset. */
object MarkerLayer : MapLayer()

/** The result of an identify at [details]. */
data class MapContext(val id: String, val details: MapPoint) : MapLayer()

object MapContextDefaults {
    val mapContext: MapContext = MapContext("", MapPoint(0.0, 0.0, 25833))
}

/** A layer of operations, shown with its hidden items only in export mode. */
data class OperationLayer(val mapMode: MapMode?) : MapLayer()

/** Marks the map contexts in which the map view records a sketch. */
interface EditMapMode

/** Undo/redo and progress of drawing on the map. */
open class DrawState(
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val hasChanges: Boolean = false,
    val isStarted: Boolean = hasChanges,
    val isActive: Boolean = isStarted,
)

/** A drawing whose geometry is known (Esri JSON). */
class GeometryEditState(val geometry: String, canUndo: Boolean, canRedo: Boolean, hasChanges: Boolean) :
    DrawState(canUndo, canRedo, hasChanges)

/** A polygon or line drawn for a report: production info or a forwarded-load area. */
data class InfoLayer(
    val geometryType: GeometryType,
    val infoType: InfoType = InfoType.ProductionInfo,
    val name: String = "",
    val info: InfoItem = NoInfoItem,
    val kind: LayerKind = LayerKind.Default,
    val source: String? = null,
    val state: DrawState = DrawState(),
) : MapLayer(), EditMapMode {
    val infoItem: InfoItem get() = info
    val layer: InfoItem get() = info
    val type: InfoType get() = infoType
}

enum class InfoType { ProductionInfo, ForwardedLoad }

/** The details an info layer has computed for its drawing. */
sealed class InfoItem

object NoInfoItem : InfoItem()

class MapLayerDetail(private val detailText: String?, val isComplete: Boolean) : InfoItem() {
    fun hasDetailText(): Boolean = !detailText.isNullOrBlank()

    fun getDetailText(): String = detailText.orEmpty()
}

/** The layer a drawing belongs to: a proxy layer of a geometry type, or one of the app's own kinds. */
data class LayerKind(val id: String, val geometryType: GeometryType) {
    companion object {
        val Default = LayerKind("default", GeometryType.Polygon)
        val ForwardedLoad = LayerKind("forwardedLoad", GeometryType.Polygon)
    }
}

/** A measurement of a line or an area. */
data class MeasureAction(
    val type: MeasureType,
    override val id: String = UUID.randomUUID().toString(),
    val editState: DrawState = DrawState(),
    val state: EditState? = null,
    val measureTarget: MeasureTarget? = null,
) : MapLayer(), MapAction, EditMapMode {
    val measureType: MeasureType get() = type
}

enum class MeasureType { PolyLine, Polygon }

/** What a measurement is of. */
sealed class MeasureTarget

data class NamedTarget(val name: String) : MeasureTarget()

/** A measurement of a forwarded-load history entry. */
data class VolumeHistoryMeasure(val measurement: Double) : EditState(true, false, false)

/** A report of the map section being made: export or end report. */
data class MapReportEvent(val payload: MapReportPayload) : MapLayer()

sealed class MapReportPayload {
    abstract val kind: ReportKind
}

data class ExportReportPayload(override val kind: ReportKind) : MapReportPayload()

data class ShareReportPayload(override val kind: ReportKind) : MapReportPayload()

data class MapReportPayloadImpl(val mode: MapMode) : MapReportPayload() {
    override val kind: ReportKind get() = if (mode == MapMode.EndReport) ReportKind.EndReport else ReportKind.Export
}

enum class ReportKind { Export, EndReport }

enum class MapMode { ActivateAndOpen, Open, Unknown, Export, EndReport }

enum class MapActionType { Export, EndReport }

enum class FollowMode { Off, Recenter, Navigation }

typealias LocationMode = FollowMode

typealias AutoPanMode = FollowMode

package no.callelor.common.model.map

/** Something the map view reports: loaded, clicked, moved, a tool or dialog asked for. */
interface MapEvent

object MapLoaded : MapEvent

object InternalCallOut : MapEvent

data class MapStateChanged(val state: MapViewState) : MapEvent

data class TrackingModeChanged(val mode: LocationMode) : MapEvent

/** [destination] is the navigation key of the dialog. */
data class DialogRequested(val destination: Any) : MapEvent

data class ToolRequested(val tool: MapTool) : MapEvent

class FileReceived(val name: String, val mimeType: String, val bytes: ByteArray) : MapEvent

/**
 * The map section the map view made for a [kind] report: the map as shown, a JPEG image, whose top
 * left corner lies at [xTopLeft], [yTopLeft] (spatial reference [wkid]), [pixelWidth] by
 * [pixelHeight] map units a pixel.
 */
class MapSectionImage(
    val kind: ReportKind,
    val jpeg: ByteArray,
    val wkid: Int,
    val xTopLeft: Double,
    val yTopLeft: Double,
    val pixelWidth: Double,
    val pixelHeight: Double,
) : MapEvent

/** A click on the map. */
sealed class MapClick : MapEvent

/** A click with no tool waiting for it. */
data class MapTapClick(val point: MapPoint) : MapClick()

/** A click at [screenPoint] that identifies [layers] near it; [tolerance] is the width of the map shown (map units), which the core takes how near from. */
data class MapIdentifyClick(
    val point: MapPoint,
    val screenPoint: Pair<Double, Double>,
    val layers: List<String>,
    val tolerance: Double,
) : MapClick()

/** A click on nothing. */
object MapNoneClick : MapClick()

sealed interface MapTool

object PanTool : MapTool

object MeasureTool : MapTool

/** Reads the current map rotation for the compass. */
interface MapJobHandler {
    fun compass(): Double
}

typealias MapRotation = MapViewState

/** Where the map view is. */
sealed class MapViewState : MapJobHandler

/** Before the map has reported its first viewpoint. */
object InitialMapViewState : MapViewState() {
    override fun compass(): Double = 0.0
}

data class MapViewStatus(val center: MapPoint, val scale: Double, val rotation: Double) : MapViewState() {
    override fun compass(): Double = rotation

    companion object {
        val INITIAL: MapViewState = InitialMapViewState
    }
}

/** While the map turns with the device's course: the compass shows the rotation but cannot reset it. */
data class MapJobInput(val rotation: Double) : MapViewState() {
    override fun compass(): Double = rotation
}

object MapEventsDefaults

data class MapSettings(val osmInverted: Boolean = false, val trafficLayerVisible: Boolean = false)

val MapSettingsDefaults: MapSettings = MapSettings()

sealed interface MapInteraction

data class MeasureInteraction(val measurement: Any) : MapInteraction

data class LineMeasurement(val length: Double)

data class ArcGISMapUiModel(val mapState: MapState)

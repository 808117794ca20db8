package no.callelor.feature.map.mapfeatures.items

/** One entry of the map toolbar. */
sealed interface MapFeatureItem

/** What a toolbar button stands for; it picks the button's icon. */
enum class MapFeatureAction {
    Close, Layer, Undo, Redo, Measure, MeasureLine, MeasurePolygon, ZoomIn, ZoomOut, RotateLeft, RotateRight,
    Compass, Logs, Forwarded, Produced, MapSection, Search, Navigate, NavigateOff, TrackStart, TrackStop,
    AddFeature, ToolBox,
}

/**
 * An icon button: [name] is its label (shown when [showLabel]), [rotation] turns the compass icon,
 * [allowRepeat] repeats the action while held.
 */
data class MenuItemData(
    val name: String?,
    val action: MapFeatureAction,
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val showLabel: Boolean = false,
    val allowRepeat: Boolean = false,
    val rotation: Double = 0.0,
    val highlighted: Boolean = false,
) : MapFeatureItem

/** A gap between button groups; a [wide] one pushes the rest to the far end. */
data class Separator(val wide: Boolean = false) : MapFeatureItem

/** A button with a text instead of an icon. */
data class TextButton(val text: String, val enabled: Boolean) : MapFeatureItem

/** The share button of a report. */
data object ShareItem : MapFeatureItem

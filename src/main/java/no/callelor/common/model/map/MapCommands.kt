package no.callelor.common.model.map

// Commands for the map view sent from the toolbar, the menus and the repositories.

/** Scales the map by [factor]: above 1 zooms out, below 1 zooms in. */
data class ZoomEvent(val factor: Double) : ArcGISEvents()

/** Turns the map by [degrees]; negative is left. */
data class RotateEvent(val degrees: Double) : ArcGISEvents()

/** Turns the map back to north up. */
object ResetEvent : ArcGISEvents()

object UndoEvent : ArcGISEvents()

object RedoEvent : ArcGISEvents()

data class FollowEvent(val mode: FollowMode) : ArcGISEvents()

data class LocationModeEvent(val mode: LocationMode) : ArcGISEvents()

data class ShareEvent(val kind: ReportKind) : ArcGISEvents()

data class ExtentEvent(val extent: Extent) : ArcGISEvents()

/** Graphics to show in place of the previous ones. */
data class ArcGISEventsWrapper(val graphics: List<Graphic>) : ArcGISEvents()

data class LayerListUpdate(val graphics: List<Graphic>) : ArcGISEvents()

/** The features of a layer (collection) changed and are drawn again. */
data class LayerEventRequest(val layerId: String) : ArcGISEvents()

data class FeatureSelectEvent(val feature: Any) : ArcGISEvents()

data class FeatureMoveEvent(val from: Any, val to: Any) : ArcGISEvents()

object RefreshEvent : ArcGISEvents()

object ReloadEvent : ArcGISEvents()

object SelectionClear : ArcGISEvents()

object ClearSelectionEvent : ArcGISEvents()

object OverviewSceneSwitch : ArcGISEvents()

object OwnerChange : ArcGISEvents()

object MapContextKept : ArcGISEvents()

object MapContextReset : ArcGISEvents()

data class MapContextOpened(val details: MapPoint) : ArcGISEvents()

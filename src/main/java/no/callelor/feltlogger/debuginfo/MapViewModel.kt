package no.callelor.feltlogger.debuginfo

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import okio.ByteString.Companion.encodeUtf8
import no.callelor.common.Logger
import no.callelor.common.PBGeoJpg
import no.callelor.common.PbGeoJpg
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.map.MapSectionImage
import no.callelor.common.model.map.ReportKind
import no.callelor.feltlogger.features.destinations.ShareFile
import no.callelor.util.ErrorMessages
import okio.ByteString.Companion.toByteString
import no.callelor.common.AttributeValue
import no.callelor.common.Geometry
import no.callelor.common.LayerGroups
import no.callelor.common.MapLayerRecord
import no.callelor.common.PBValues
import no.callelor.common.SlimFeature
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.ClearSelectionEvent
import no.callelor.common.model.map.DrawState
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.Extent
import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.GoToViewPoint
import no.callelor.common.model.map.Graphic
import no.callelor.common.model.map.MapViewStatus
import no.callelor.common.model.map.Rotate
import no.callelor.common.model.map.ScaledPoint
import no.callelor.common.model.map.Utm33Projector
import no.callelor.common.model.location.GeoPoint
import no.callelor.common.model.location.LocationResult2
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.accuracy.TrackPoint
import no.callelor.common.model.map.GeometryEditState
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InitialMapViewState
import no.callelor.common.model.map.LayerSource
import no.callelor.common.model.map.MapClick
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapItemInfo
import no.callelor.common.model.map.MapItemLabel
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapState
import no.callelor.common.model.map.MapStateChanged
import no.callelor.common.model.map.MapViewState
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.OnGoing
import no.callelor.common.model.map.RefreshEvent
import no.callelor.common.model.map.TemplateReference
import no.callelor.common.model.map.TrackingModeChanged
import no.callelor.common.model.map.VolumeHistoryMeasure
import no.callelor.common.model.source.FeatureSource
import no.callelor.feature.formengine.model.FeatureForm
import no.callelor.feature.formengine.model.FeatureFormState
import no.callelor.feature.formengine.model.FormData
import no.callelor.feature.formengine.model.FormModel
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.map.events.MapEventFlowSource
import no.callelor.feature.map.events.MapEventWrapper
import no.callelor.feature.map.mapfeatures.model.MapFeatureItem
import no.callelor.feature.map.mapscreen.LayerLoader
import no.callelor.feltlogger.accuracy.StopReason
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.go.dtos.ForwarderWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.MapLayerData
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.map.state.PaneSheetValue
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.features.identify2.MapMenuBuilder
import no.callelor.feltlogger.features.identify2.MapToolbarBuilder
import no.callelor.feltlogger.features.map.toolbar.actions.ArcGISEvent
import no.callelor.feltlogger.features.map.toolbar.actions.CloseAction
import no.callelor.feltlogger.features.map.toolbar.actions.CloseReportAction
import no.callelor.feltlogger.features.map.toolbar.actions.CreateFeatureAction
import no.callelor.feltlogger.features.map.toolbar.actions.MenuAction
import no.callelor.feltlogger.features.map.toolbar.actions.NavigateAction
import no.callelor.feltlogger.features.map.toolbar.actions.StartTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.StopTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.SwitchModeAction
import no.callelor.feltlogger.features.map.toolbar.actions.UpdateFeatureAction
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventAction
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.map.ui.menu.CloseMapWorkflow
import no.callelor.feltlogger.features.map.ui.menu.Finish
import no.callelor.feltlogger.features.map.ui.menu.FinishAction
import no.callelor.feltlogger.features.map.ui.menu.MapAction
import no.callelor.feltlogger.features.map.ui.menu.Menu
import no.callelor.feltlogger.features.map.ui.menu.NavigateTo
import no.callelor.feltlogger.features.map.ui.menu.SetMapContext
import no.callelor.feltlogger.features.map.ui.menu.ToolbarAction
import no.callelor.feltlogger.features.mapevents.MapIdentifyRepository
import no.callelor.feltlogger.features.navigation2.AddMapFeatureKey
import no.callelor.feltlogger.features.navigation2.MapProductionReportKey
import no.callelor.feltlogger.features.destinations.MapProductionReport
import no.callelor.feltlogger.features.mapreport.findInfoText
import no.callelor.common.model.map.MapLayerDetail
import no.callelor.feltlogger.features.navigation2.EditMapFeatureKey
import no.callelor.feltlogger.features.navigation2.NavState
import no.callelor.library.items.LibraryItemStore
import no.callelor.ui.layout.model.ViewSize
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.language.language

/**
 * The map screen: what the map shows (the map context of the page on top, its sketch), the
 * toolbar for that context, the hints over the map, and what the toolbar and the map view do.
 */
class MapViewModel(
    val mapSource: MapStateRepository,
    private val context: JobFlowProvider,
    private val jobs: SkogJobSource,
    private val features: MapFeatureDataSource,
    private val tracking: TrackingSession,
    private val permissions: LibraryItemStore,
    private val locks: LockStatusChecker,
    private val toolbar: MapToolbarBuilder,
    private val hintsBuilder: MapMenuBuilder,
    val arcGISEvents: ArcGISEventChannel,
    private val mapEvents: MapEventDataSource,
    private val navigation: EventChannel,
    private val identify: MapIdentifyRepository,
    private val nav: NavState,
    private val locations: LocationServiceDataSource,
    private val layerSettings: MapEventFlowSource,
    private val messages: MapLayerRepository,
    private val events: EventFlow,
) : BaseViewModel() {

    val screenSizeFlow = MutableSharedFlow<ViewSize>(replay = 1)

    /** The window is wide enough to show the panes beside the map. */
    val wideLayout: StateFlow<Boolean> =
        screenSizeFlow.map { it.width >= WIDE_LAYOUT_WIDTH && it.width > it.height }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val jobActive: Flow<Boolean?> = mapSource.state.map { it is JobMapState }

    /** The job sheet is minimized, so the map's overlays show. */
    val overlayVisible: StateFlow<Boolean> = MappedValueFlow(mapSource.state).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val viewState = MutableStateFlow<MapViewState>(InitialMapViewState)
    private val followMode = MutableStateFlow(FollowMode.Off)

    /** The job's map for the machine's role (production while none is chosen, as in the job menu), anew when the role is switched or the core reports a change to one of its layers; null while no job is shown. */
    private val layerData: Flow<MapLayerData?> = combine(mapSource.state, jobs.assignmentStore.all) { state, _ ->
        // Keyed on the job, not on its sheet: a move of the sheet cut short a read (as after a save), which gave no map for a moment, and the map view fitted the job's whole area again.
        (state as? JobMapState)?.let { JobMapState(it.orgNum, it.orderId) to jobs.findJob(it.orderId, it.orgNum)?.role }
    }.distinctUntilChanged().transformLatest { job ->
        val read: suspend () -> MapLayerData? = { job?.let { (it, jobRole) ->
            val role = if (jobRole == ItemStatus.Forwarder) ForwarderWorkOrder else HarvesterWorkOrder
            runCatching { features.resolveMapSearch(it.orgNum, it.orderId, role) }.onFailure { e ->
                if (e !is CancellationException) {
                    Logger.warn(TAG, "Failed to read the job's map", e)
                    messages.showError(ErrorMessages.messageFor(e) ?: e.toString())
                }
            }.getOrNull()
        } }
        var data = read().also { emit(it) }
        events.events.filterIsInstance<CollectionUpdate>().filter { update -> data?.mapFeatures?.layers.orEmpty().any { it.id in update.mapLayerNames } }
            .collect { features.forgetMap(); data = read().also { emit(it) } }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /** The feature layers of the job's map, each at the opacity the layers page set; a layer set to none is off unless all layers are shown. */
    private val layers: Flow<List<LayerSource>> = combine(layerData, layerSettings.layerSettings) { data, settings ->
        val opacities = settings.operationLlayerSettings.map { it.id to it.value.toFloat() }.filterNot { settings.showAllLayers && it.second == 0f }
        val records = data?.mapFeatures?.layers.orEmpty().map { MapLayerRecord(it.id, it.id, it.url, visible = opacities.toMap()[it.id] != 0f) }
        LayerLoader().load(opacities, LayerGroups(featureLayers = records), emptyMap())
    }

    private val readOnly: Flow<Boolean> = mapSource.state.flatMapLatest { state ->
        if (state is JobMapState) locks.observeLocked(state.orgNum, state.orderId) else flowOf(false)
    }

    /** The machine's position while the GNSS receiver has a fix. */
    private val position: Flow<GeoPoint?> = locations.locationUpdates().map { (it as? LocationResult2)?.position }

    /** The track of the current tracking run, as the session adds its points. */
    private val track = MutableStateFlow<List<TrackPoint>>(emptyList())

    /** The job's extent: a job's map opens around the job. */
    private val extent: Flow<Extent?> = layerData.map { data -> data?.mapFeatures?.extent?.let { Extent(it.wkid, it.xMin, it.yMin, it.xMax, it.yMax) } }

    /** What the map shows: the job's layers and extent; the map context is its mode, the markers the track and the position. */
    val mapState: StateFlow<MapState> = combine(context.flow, layers, track, position, extent) { mode, layers, points, here, extent ->
        MapState(layers = layers, mode = mode, markers = deviceGraphics(points, here), extent = extent)
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, MapState())

    /** The toolbar of the map context; the map's own tools while nothing else uses the map. */
    val menu: StateFlow<Menu> = combine(
        combine(context.flow, layerData.combine(ResourceProvider().language()) { data, _ -> data }, readOnly, ::Triple),
        tracking.state,
        permissions.observe(),
        followMode,
        viewState,
    ) { (layer, data, locked), trackingState, library, follow, view ->
        if (data == null) {
            Menu(emptyList())
        } else {
            val mode = if (layer == MapConfig) MapItemInfo else if (layer is InfoLayer) MapItemLabel(layer.geometryType, infoType = layer.infoType, history = layer.state) else layer
            val role = data.job.role
            toolbar.buildActions(
                mode, data, library, trackingState, trackingState is TrackingStateActive, formOf(mode), true, view, follow,
                locked, role == ForwarderWorkOrder, role == HarvesterWorkOrder,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Menu(emptyList()))

    /** The hints and measurements shown over the map. */
    val hints: StateFlow<List<MapFeatureItem>> = context.flow.combine(ResourceProvider().language()) { mode, _ -> mode }
        .map { hintsBuilder.buildMenuItems(it, FeatureSource.Device, null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch { identify.observeState() }
        viewModelScope.launch { identify.runIdentifyPipeline() }
        viewModelScope.launch { identify.processCreateRequests() }
        viewModelScope.launch {
            mapEvents.events().collect { event -> if (event is MapEventWrapper) openContext(event.layer) }
        }
        viewModelScope.launch {
            tracking.state.map { it is TrackingStateActive }.collect { active -> if (active) track.value = emptyList() }
        }
        viewModelScope.launch {
            tracking.trackSegments.collect { segment -> track.value = if (track.value.isEmpty()) segment.points else track.value + segment.point }
        }
        viewModelScope.launch {
            combine(position, followMode, ::Pair).collect { (here, follow) -> if (here != null && follow != FollowMode.Off) follow(here, follow) }
        }
    }

    /** Follow mode keeps the position in the middle of the map; navigation also turns the map to the course. */
    private suspend fun follow(here: GeoPoint, mode: FollowMode) {
        val (x, y) = Utm33Projector.projectWgs84LonLatToUtm33(here.longitude, here.latitude) ?: return
        arcGISEvents.emitEvent(GoToViewPoint(ScaledPoint(x, y, (viewState.value as? MapViewStatus)?.scale ?: FOLLOW_SCALE, UTM33)))
        if (mode == FollowMode.Navigation && here.course >= 0) arcGISEvents.emitEvent(Rotate(here.course))
    }

    /** The job sheet was moved to [value]; other map states have no sheet. */
    fun setPaneSheet(value: PaneSheetValue) {
        viewModelScope.launch {
            val state = mapSource.state.value
            if (state is JobMapState && state.sheet != value) mapSource.emitState(state.copy(sheet = value))
        }
    }

    /** Puts the map in [layer]; an edit opens its sheet in place of the add-feature list. */
    private suspend fun openContext(layer: MapLayer) = withContext(Dispatchers.Main.immediate) {
        context.updateSketch(null)
        context.update(layer)
        if (layer is EditRequest) {
            nav.keys.remove(AddMapFeatureKey)
            nav.keys.add(EditMapFeatureKey(layer))
        }
    }

    /** What the map view reports: its viewpoint and follow mode, a sketch step, a click. */
    fun onMapEvent(event: MapEvent) {
        when (event) {
            is MapStateChanged -> viewState.value = event.state
            is TrackingModeChanged -> followMode.value = event.mode
            is OnGoing -> {
                context.updateSketch(event.json.ifBlank { null })
                context.update(withSketch(context.currentMapLayer(), event))
                if (findInfoText(context.currentMapLayer()) != null && MapProductionReportKey !in nav.keys) navigation.navigate(MapProductionReport)
            }
            is MapClick -> viewModelScope.launch { mapEvents.send(event) }
            is MapSectionImage -> viewModelScope.launch { if (event.kind == ReportKind.Export) export(event) }
        }
    }

    /** The map section goes to a geo-referenced JPEG archive of the job that the user saves; the map then leaves the section. */
    private suspend fun export(section: MapSectionImage) {
        val job = mapSource.state.value as? JobMapState ?: return
        try {
            val image = PBGeoJpg(section.pixelWidth, section.pixelHeight, section.xTopLeft, section.yTopLeft, section.jpeg.toByteString())
            val file = features.exportFile(PbGeoJpg(image), job.orderId)
            navigation.navigate(ShareFile(file.absolutePath, file.name))
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to export the map section", e)
            messages.showError(ErrorMessages.messageFor(e) ?: e.toString())
        }
        context.update(MapConfig)
    }

    fun onAction(action: MapAction) {
        viewModelScope.launch {
            when (action) {
                is ToolbarAction -> handle(action.action)
                is NavigateTo -> navigation.navigate(action.destination)
                is SetMapContext -> context.update(action.context)
                is ArcGISEventAction -> arcGISEvents.emitEvent(action.event)
                FinishAction, Finish, CloseMapWorkflow -> context.update(MapConfig)
                else -> Unit
            }
        }
    }

    private suspend fun handle(action: MenuAction) {
        when (action) {
            is ArcGISEvent -> arcGISEvents.emitEvent(action.event)
            CloseAction, CloseReportAction -> { context.update(MapConfig); nav.keys.remove(MapProductionReportKey) }
            is NavigateAction -> navigation.navigate(action.destination)
            is SwitchModeAction -> {
                if (action.clearGraphics) arcGISEvents.emitEvent(ClearSelectionEvent)
                context.updateSketch(null)
                context.update(action.mode.let { if (it is MapItemLabel && it.geometryType != null) InfoLayer(it.geometryType, it.infoType) else it })
            }
            is StartTrackAction -> tracking.startTracking(
                action.orgNum, action.orderId, UUID.randomUUID().toString(), action.collectionName, action.template, action.saveImmediately,
            )
            StopTrackAction -> tracking.stopTracking(StopReason.UserExitMap)
            is CreateFeatureAction -> {
                val job = mapSource.state.value as? JobMapState ?: return
                val edit = (context.currentMapLayer() as? EditRequest)?.layer
                val template = (edit?.geometry as? TemplateReference)?.templateId ?: action.layerId
                features.saveGeometry(job.orderId, action.layerId, template, action.geometry, edit?.attributes.orEmpty(), edit?.title)
                done()
            }
            is UpdateFeatureAction -> {
                val job = mapSource.state.value as? JobMapState ?: return
                // The feature itself gets the new geometry and the values of its sheet (all its fields, in
                // their order); a new feature is only made from a template.
                val edit = (context.currentMapLayer() as? EditRequest)?.layer
                val values = PBValues(edit?.attributes.orEmpty().values.map { AttributeValue(stringValue = it) })
                val moved = SlimFeature(geometry = Geometry(GlobalId = action.featureId, Geom = action.geometry.encodeUtf8()), values = values, title = edit?.title.orEmpty())
                features.updateFeatureGeometry(action.layerId, job.orderId, moved)
                done()
            }
        }
    }

    /** A saved feature ends its edit and shows on the map. */
    private suspend fun done() {
        context.update(MapConfig)
        arcGISEvents.emitEvent(RefreshEvent)
    }

    /** The form of a feature being edited: new until saved, a feature of the core's saved (valid with values its form takes); other contexts have none. */
    private fun formOf(layer: MapLayer): ModelResult<FormData> = when (layer) {
        is EditRequest -> Success(FormData(FeatureForm(FormModel(emptyList()), FeatureFormState(layer.action == MapEditAction.Add, layer.action != MapEditAction.Add)), (layer.isValid || layer.editState.hasChanges) && layer.valuesValid))
        else -> LoadingState
    }

    companion object {
        const val WIDE_LAYOUT_WIDTH = 840f
        private const val UTM33 = 25833
        private const val FOLLOW_SCALE = 5_000.0
        private const val TRACK_SYMBOL = """{"type":"esriSLS","style":"esriSLSSolid","color":[230,0,0,255],"width":3}"""
        private const val POSITION_SYMBOL = """{"type":"esriSMS","style":"esriSMSCircle","color":[0,112,255,255],"size":14}"""

        /** The track as a line (once it has two points) and the position as a point, on the map's UTM 33N. */
        private fun deviceGraphics(track: List<TrackPoint>, here: GeoPoint?): List<Graphic> = listOfNotNull(
            track.takeIf { it.size >= 2 }?.joinToString(",", """{"paths":[[""", """]],"spatialReference":{"wkid":$UTM33}}""") { "[${it.point.x},${it.point.y}]" }
                ?.let { Graphic(TRACK_SYMBOL, it) },
            here?.let { Utm33Projector.projectToJson(it.longitude, it.latitude) }?.let { Graphic(POSITION_SYMBOL, it) },
        )
        private const val TAG = "MapViewModel"

        /** [layer] with the sketch the map view reports: undo, redo and what is measured or drawn (an empty sketch: nothing to save). */
        fun withSketch(layer: MapLayer, step: OnGoing): MapLayer {
            val draw = DrawState(step.undo, step.redo, step.json.isNotBlank())
            return when (layer) {
                // A measurement keeps its sketch, for a map view made anew to draw it again.
                is MeasureAction -> layer.copy(editState = GeometryEditState(step.json, step.undo, step.redo, step.json.isNotBlank()), state = VolumeHistoryMeasure(step.value))
                is EditRequest -> layer.copy(editState = if (step.json.isBlank()) DrawState(canRedo = step.redo) else GeometryEditState(step.json, step.undo, step.redo, step.complete))
                is InfoLayer -> layer.copy(state = draw, info = MapLayerDetail(step.json.ifBlank { null }, step.complete))
                is MapItemLabel -> layer.copy(text = step.json, history = draw)
                else -> layer
            }
        }
    }
}

/** The job sheet is not full, so the map shows. */
internal fun no.callelor.feltlogger.datasources.map.state.MapState.isMinimized(): Boolean = isMinimized

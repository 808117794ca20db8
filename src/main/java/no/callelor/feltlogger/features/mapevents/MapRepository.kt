/*
 * Builds the map screen's UI state and turns map events and user intents into navigation,
 * tracking, saving and export actions. `mapUiState` derives a job selection from the form state,
 * adds its connection, sync status and cached details, and combines these with location, map
 * events, tracking, forms and layer settings into one `Resource`. The `observe*` and `bindMap`
 * functions are long-running collectors run beside it. They share private flows: `mapLoaded` gates
 * feature selection, `emitCount` triggers debounced feature reloads, and `connectionStateFlow`
 * keeps the latest location state that guards location requests and starting tracking.
 * Navigation-stack state lives in `stateStore`, and tracking is finished when the stack entry
 * changes key, on back or close, and before a save.
 */
package no.callelor.feltlogger.features.mapevents

import androidx.navigation3.runtime.NavKey
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import no.callelor.common.AppLog
import no.callelor.common.GeoFeature
import no.callelor.common.model.Resource
import no.callelor.common.model.location.LocationFreshness
import no.callelor.common.model.location.LocationState
import no.callelor.common.model.location.LocationStateAvailable
import no.callelor.common.model.location.LocationStateUnknown
import no.callelor.common.model.map.ClearSelectionEvent
import no.callelor.common.model.map.DialogRequested
import no.callelor.common.model.map.FileReceived
import no.callelor.common.model.map.InitialMapViewState
import no.callelor.common.model.map.InternalCallOut
import no.callelor.common.model.map.LocationMode
import no.callelor.common.model.map.LocationModeEvent
import no.callelor.feltlogger.features.map.ui.menu.MapAction
import no.callelor.common.model.map.MapActionType
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapLoaded
import no.callelor.common.model.map.MapStateChanged
import no.callelor.common.model.map.MapViewState
import no.callelor.common.model.map.MeasureTool
import no.callelor.common.model.map.PanTool
import no.callelor.common.model.map.ToolRequested
import no.callelor.common.model.map.TrackingModeChanged
import no.callelor.common.model.message.MessageSink
import no.callelor.common.model.navigation.Navigator
import no.callelor.feature.formengine.export.FormExporter
import no.callelor.feature.formengine.source.FormSource
import no.callelor.feature.formengine.source.report.EndReportRequest
import no.callelor.feature.formengine.source.report.ReportSubmitter
import no.callelor.feature.map.mapfeatures.selection.FeatureSelection
import no.callelor.feature.map.source.LocationSource
import no.callelor.feature.map.source.MapEventSource
import no.callelor.feature.map.source.MapFileStore
import no.callelor.feature.map.source.MapTypeSource
import no.callelor.feature.settings.source.SettingsSource
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.core.tracking.session.recording.control.TrackingTrigger
import no.callelor.feltlogger.data.session.remote.SessionSource
import no.callelor.feltlogger.datasources.cache.CacheStore
import no.callelor.feltlogger.datasources.go.source.GoSource
import no.callelor.feltlogger.datasources.layers.layerSettingsOf
import no.callelor.feltlogger.datasources.map.ConnectionStateSource
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.MapFeatureState
import no.callelor.feltlogger.datasources.map.state.MapFeatureStateSource
import no.callelor.feltlogger.datasources.skogdata.job.JobDataSource
import no.callelor.feltlogger.datasources.ui.UiStateSource
import no.callelor.feltlogger.features.job.status.model.JobSyncStatus
import no.callelor.feltlogger.features.map.repository.model.ArcGisEventIntent
import no.callelor.feltlogger.features.map.repository.model.BackIntent
import no.callelor.feltlogger.features.map.repository.model.CloseIntent
import no.callelor.feltlogger.features.map.repository.model.JobSelection
import no.callelor.feltlogger.features.map.repository.model.MapEventHandler
import no.callelor.feltlogger.features.map.repository.model.MapIntent
import no.callelor.feltlogger.features.map.repository.model.MapSelection
import no.callelor.feltlogger.features.map.repository.model.MapUiState
import no.callelor.feltlogger.features.map.repository.model.NavigateIntent
import no.callelor.feltlogger.features.map.repository.model.SaveFeatureIntent
import no.callelor.feltlogger.features.map.repository.model.SaveNewFeatureIntent
import no.callelor.feltlogger.features.map.repository.model.SelectToolIntent
import no.callelor.feltlogger.features.map.repository.model.StartTrackingIntent
import no.callelor.feltlogger.features.map.repository.model.StopTrackingIntent
import no.callelor.feltlogger.features.map.repository.model.text.MapMessages
import no.callelor.feltlogger.features.navigation.destinations.DrawDestination
import no.callelor.feltlogger.features.navigation.destinations.LayersDestination
import no.callelor.feltlogger.features.navigation.destinations.ShareFileDestination
import no.callelor.feltlogger.features.navigation.stack.FeatureDetailsRoute
import no.callelor.feltlogger.features.navigation.stack.FeatureEditRoute
import no.callelor.feltlogger.features.navigation.stack.FormRoute
import no.callelor.feltlogger.features.navigation.stack.MapRoute
import no.callelor.feltlogger.features.navigation.stack.NavigationEntry
import no.callelor.feltlogger.features.navigation.stack.NavigationState
import no.callelor.library.environment.GoEnvironment
import no.callelor.library.feature.common.datasource.CommonDataSource as FeatureDataSource
import no.callelor.library.feature.common.registry.FeatureRegistry

/**
 * Every collaborator is injected. The repository keeps only the small flows declared below as its
 * own state, and all persistence, navigation and tracking go through these sources.
 */
class MapRepository(
    private val layerLoader: MapMessages,
    private val trackingSession: TrackingSession,
    private val mapEventFlowSource: MapEventSource,
    private val formState: MapFeatureStateSource,
    private val stemsSource: GoSource,
    private val goSource: GoEnvironment,
    private val mapFeatureSource: MapFeatureDataSource,
    private val featureSource: FeatureDataSource,
    private val mapTypeSource: MapTypeSource,
    private val locationSource: LocationSource,
    private val mapEvents: MessageSink,
    private val navigator: Navigator,
    private val jobSource: JobDataSource,
    private val formSubmitter: FormSource,
    private val featureRegistry: FeatureRegistry,
    private val settingsSource: SettingsSource,
    private val formEngine: ReportSubmitter,
    private val cacheStore: CacheStore,
    private val connectionState: ConnectionStateSource,
    private val mapEventHandler: MapEventHandler,
    private val settingsStore: MapFileStore,
    private val stateStore: NavigationState,
    private val layerProvider: MapLayerProvider,
    private val ui: UiStateSource,
    private val sessionSource: SessionSource,
    private val exporter: FormExporter,
) {
    /**
     * Latest map view state, starting at `InitialMapViewState`. Only `MapStateChanged` events in
     * `handleMapEvent` update it, and it is exposed read-only as `mapStateView`.
     */
    private val mapState = MutableStateFlow<MapViewState>(InitialMapViewState)

    private val trackingMode = MutableStateFlow(LocationMode.Off)

    /**
     * Holds the last `LocationState` seen by the `mapUiState` combine. It is written only while
     * that flow is collected, so until then it stays `LocationStateUnknown` and
     * `isConnectionCurrent` returns false.
     */
    private val connectionStateFlow = MutableStateFlow<LocationState>(LocationStateUnknown)

    /**
     * Set true by a `MapLoaded` event and false by `onMapUnloaded`. It is handed to the map
     * binding and gates feature selection in `observeSelection`.
     */
    private val mapLoaded = MutableStateFlow(false)

    /**
     * Only an available state with `Current` freshness counts. Unknown, any other state type, or a
     * non-current fix gives false, which makes `StartTrackingIntent` and Recenter/Navigation
     * requests warn and return instead of acting.
     */
    private fun isConnectionCurrent() = when (val state = connectionStateFlow.value) {
        is LocationStateAvailable -> state.freshness == LocationFreshness.Current
        else -> false
    }

    val mapStateView: StateFlow<MapViewState> = mapState
    val featureStateView: StateFlow<MapFeatureState> = formState.state()
    /**
     * True only while the feature is both editable and in editing mode. `distinctUntilChanged`
     * drops repeated values so collectors react only to real changes.
     */
    val canEdit: Flow<Boolean> = combine(
        formState.state(),
        formState.editable(),
    ) { state, editable ->
        editable && state.isEditing
    }.distinctUntilChanged()

    val networkOnline: Flow<Boolean> = featureSource.online()

    /**
     * The job key is mapped to a job and then to a selection. Each `flatMapLatest` cancels the
     * connection, status and details flows of a previous selection when a new one arrives. The
     * explicit `Resource<MapUiState>` type lets `catch` emit `Resource.Error` into the same flow.
     * Any upstream exception becomes one error item, after which the flow completes. `flowOn`
     * moves everything upstream of it onto `dispatcher`.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun mapUiState(): Flow<Resource<out MapUiState>> =
        combine(
            formState.state()
                .map { it.job }
                .map { it?.key }
                .distinctUntilChanged()
                .map { key -> goSource.jobFor(key) }
                .distinctUntilChanged()
                .mapLatest { job -> layerProvider.selectionFor(job) }
                .flatMapLatest { selection ->
                    connectionFor(selection).map { connected -> selection to connected }
                }
                .flatMapLatest { (selection, connected) ->
                    jobStatusFor(selection).combine(jobDetailsFor(selection)) { status, details ->
                        (selection to connected) to (status to details)
                    }
                }
                .distinctUntilChanged(),
            locationSource.locations(),
            mapEventFlowSource.events(),
            trackingSession.observeState(),
            formSubmitter.forms(),
        ) { (selectionState, jobState), location, mapEvent, tracking, forms ->
            (location as? LocationState)?.let { connectionStateFlow.value = it }
            // The nested pairs built in the selection chain are unpacked here: the first holds
            // selection and connection, the second holds sync status and cached details.
            val (selection, connected) = selectionState
            val (status, details) = jobState
            MapUiState(selection, connected, status, details, location, mapEvent, tracking, forms)
        }
            .combine(layerSettingsOf(settingsSource)) { uiState, layers ->
                val resource: Resource<MapUiState> = Resource.Success(uiState.copy(layers = layers))
                resource
            }
            .flowOn(dispatcher)
            .catch { ex -> emit(Resource.Error(ex)) }
            .distinctUntilChanged()

    /**
     * Each combination of the current job and whether any stems exist is written to `cacheStore`.
     * The empty `collectLatest` only keeps the combine running, so this suspends until the
     * caller's coroutine is cancelled.
     */
    suspend fun observeJobs() {
        combine(
            jobSource.jobs(),
            stemsSource.observe().map { it.isNotEmpty() },
        ) { job, hasStems ->
            cacheStore.update(job, hasStems)
        }.collectLatest { }
    }

    /**
     * Every map-type emission, the first one included, bumps the refresh counter and so schedules
     * a feature reload.
     */
    suspend fun observeMapTypes() {
        mapTypeSource.mapTypes().collectLatest { refreshMap() }
    }

    suspend fun bindMap() {
        ui.mapBinding().bind(mapEventHandler, mapLoaded)
    }

    /**
     * A selection passes through only when a job exists and the map has loaded, otherwise null is
     * sent, which clears the pending feature. Navigation entries are combined only so that every
     * stack change re-evaluates this. Their value is ignored, and `distinctUntilChanged` drops
     * identical results.
     */
    suspend fun observeSelection() {
        combine(
            ui.selection().changes(),
            stateStore.entries(),
            jobSource.jobs().map { it != null },
            mapLoaded,
        ) { selection, _, hasJob, loaded ->
            selection.takeIf { hasJob && loaded }
        }.distinctUntilChanged()
            .collect { pendingFeature.emit(it) }
    }

    /**
     * `previous` is null for the first entry, so the initial emission never stops tracking.
     * Afterwards a change of key, for example `MapRoute` to `FormRoute`, finishes tracking, while
     * a re-emission with the same key does not.
     */
    suspend fun observeNavigation() {
        var previous: NavigationEntry? = null
        stateStore.entries().collect { entry ->
            if (previous != null && previous?.key != entry.key) {
                finishTracking()
            }
            previous = entry
        }
    }

    suspend fun observeSettings() {
        settingsSource.settings().collectLatest { refreshMap() }
    }

    /**
     * Incrementing makes every call produce a new value, for example 3 to 4. `emitCount` therefore
     * always differs, and the `distinctUntilChanged` in `observeMapRefresh` lets it through.
     */
    private suspend fun refreshMap() {
        emitCount.emit(emitCount.value + 1)
    }

    /**
     * `onStart { emit(0) }` makes the stems input start as false, so reloads can happen before the
     * stems source emits. With a 2000 ms debounce only a tuple that stays unchanged for two
     * seconds reaches `reload`. A pan followed by a settings change one second later gives one
     * reload with the latest tuple, and `collectLatest` cancels a running reload when a newer
     * tuple arrives.
     */
    @OptIn(FlowPreview::class)
    suspend fun observeMapRefresh() {
        combine(
            formState.state().map { it.job },
            stemsSource.observe().map { it.size }.onStart { emit(0) }.map { it > 0 },
            emitCount,
            mapEventFlowSource.events().map { it.extent }.distinctUntilChanged(),
        ) { job, hasStems, refreshCount, extent ->
            listOf(job, hasStems, refreshCount, extent)
        }.distinctUntilChanged()
            .debounce(2000L)
            .collectLatest { mapFeatureSource.reload(it) }
    }

    suspend fun handleMapEvent(event: MapEvent) {
        when (event) {
            is MapStateChanged -> mapState.emit(event.state)
            is TrackingModeChanged -> trackingMode.emit(event.mode)
            is DialogRequested -> navigator.navigate(event.destination)
            is ToolRequested -> {
                // `setTool` returns a Boolean, and the draw destination is opened only when it is
                // true.
                if (stateStore.setTool(event.tool)) {
                    navigator.navigate(DrawDestination)
                }
            }
            is InternalCallOut -> AppLog.warn(tag, "Internal CallOut not supported")
            is MapLoaded -> { AppLog.info(tag, "Map loaded true"); mapLoaded.emit(true) }
            is MapAction -> when (event.type) {
                // No try here: if the image capture or submission throws, the exception leaves
                // `handleMapEvent` and `navigator.back()` is not reached.
                MapActionType.EndReport -> {
                    val image = layerLoader.toImage(event)
                    formEngine.submit(EndReportRequest(image))
                    navigator.back()
                }
                // A failed export is logged and shown as the general message. Either way, the tool
                // is reset to `PanTool` afterwards.
                MapActionType.Export -> {
                    try {
                        val image = layerLoader.toImage(event)
                        // Every export uses this same fixed file name.
                        val fileName = "GeoJPEG.zip"
                        val file: File = mapFeatureSource.export(image, fileName)
                        navigator.navigate(ShareFileDestination(file.absolutePath))
                    } catch (ex: Exception) {
                        AppLog.warn(tag, "Failed to export map image for sharing", ex)
                        mapEvents.error(layerLoader.generalMessage())
                    }
                    stateStore.setTool(PanTool)
                }
                else -> mapEvents.error("Not supported")
            }
            is FileReceived -> settingsStore.save(event.name, event.mimeType, event.bytes)
            else -> AppLog.debug(tag, "Not handled by this repository: $event")
        }
    }

    suspend fun handleIntent(intent: MapIntent) {
        AppLog.debug(tag, "Intent: $intent")
        when (intent) {
            is CloseIntent -> close()
            is BackIntent -> handleBack()
            is NavigateIntent -> {
                // Opening the layers screen first switches to the pan tool through the same intent
                // path, so the selection-clearing rule of `SelectToolIntent` applies too.
                if (intent.destination == LayersDestination) {
                    handleIntent(SelectToolIntent(PanTool))
                }
                navigator.navigate(intent.destination)
            }
            is ArcGisEventIntent -> {
                val mapEvent = intent.event

                // Only Recenter and Navigation need a current location fix; every other map event
                // is forwarded unchecked.
                val isLocationRequest = mapEvent is LocationModeEvent &&
                        (mapEvent.mode == LocationMode.Recenter || mapEvent.mode == LocationMode.Navigation)

                if (isLocationRequest && !isConnectionCurrent()) {
                    mapEvents.warn(layerLoader.locationMessage())
                    return
                }

                mapEventHandler.send(mapEvent)
            }
            is SaveFeatureIntent -> {
                // A missing feature only warns; nothing is saved and no refresh runs.
                if (intent.feature == null) {
                    mapEvents.warn("Feature missing"); return
                }

                // `saveAndRefresh` has already shown a message when it returns false, so the
                // follow-up steps run only after a successful commit.
                val saved = saveAndRefresh(intent.layerId, intent.feature, intent.payload)
                if (!saved) return
                afterSave(intent.layerId, "save_geo") { }
            }
            is SaveNewFeatureIntent -> {
                if (intent.feature == null) {
                    mapEvents.warn("Feature missing"); return
                }

                val saved = saveAndRefresh(intent.layerId, intent.feature, intent.payload)
                if (!saved) return
                // Unlike an edit, a new feature also records its layer as recent, and the refresh
                // gets a different action name.
                afterSave(intent.layerId, "save_new_geo") {
                    featureRegistry.addRecent(intent.layerId)
                }
            }
            is StopTrackingIntent -> {
                // The refresh counter is bumped before tracking stops, so a reload is scheduled
                // even if stopping throws.
                refreshMap()
                trackingSession.stop(TrackingTrigger.UserStoppedInMap)
                mapEvents.show(layerLoader.generalMessage())
            }
            is StartTrackingIntent -> {
                // Tracking cannot start without a current fix. Once it can, the map is first told
                // to recenter on the user and then the session starts with the intent's job,
                // layer, geometry key, name, form and resume flag.
                if (!isConnectionCurrent()) {
                    mapEvents.warn(layerLoader.locationMessage())
                    return
                }
                mapEventHandler.send(LocationModeEvent(LocationMode.Recenter))
                trackingSession.start(
                    intent.jobId,
                    intent.layerId,
                    intent.geometryType.key,
                    intent.name,
                    intent.formJson,
                    intent.resume,
                )
            }
            is SelectToolIntent -> {
                if (intent.clearSelection) {
                    mapEventHandler.send(ClearSelectionEvent)
                }
                stateStore.setTool(intent.tool)
            }
        }
    }

    /**
     * At the map root with the pan tool, back behaves like close. In any other state tracking is
     * finished and one stack entry is popped.
     */
    private suspend fun handleBack() {
        val currentState = stateStore.current()
        if (currentState.key == MapRoute && currentState.tool == PanTool) {
            close()
            return
        }
        finishTracking()
        stateStore.pop()
    }

    /**
     * A successful pop ends the close. Otherwise form, details and edit routes leave the screen.
     */
    private suspend fun close() {
        if (stateStore.pop()) return
        val key: NavKey = stateStore.current().key
        if (key is FormRoute || key is FeatureDetailsRoute || key is FeatureEditRoute) {
            navigator.back()
            return
        }
        // With the pan or measure tool, close leaves the screen. With any other tool it finishes
        // tracking and falls back to the pan tool instead of leaving.
        if (locationSource.currentTool() is PanTool || locationSource.currentTool() is MeasureTool) {
            navigator.back()
            return
        }
        finishTracking()
        handleIntent(SelectToolIntent(PanTool))
    }

    /**
     * `commit` receives the tracking finish and the save as separate lambdas, and its Boolean
     * becomes the result. Cancellation is rethrown so a cancelled coroutine is not reported as a
     * failed save. Any other exception is logged, shows the general message and yields false.
     */
    private suspend fun saveAndRefresh(id: String, feature: GeoFeature, task: String): Boolean {
        return try {
            stateStore.commit(
                { finishTracking() },
                { mapFeatureSource.save(id, feature, task) },
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            AppLog.debug(tag, "Failed to save map object", ex)
            mapEvents.show(layerLoader.generalMessage())
            false
        }
    }

    /**
     * The recent update runs before the refresh, each in its own guard, so a failure in the first
     * still lets the map refresh.
     */
    private suspend fun afterSave(layerId: String, action: String, updateRecent: suspend () -> Unit) {
        runAfterSave("update recent map features", updateRecent)
        runAfterSave("refresh map after save") {
            mapFeatureSource.refresh(layerId, action)
        }
    }

    /**
     * Errors after a save has succeeded are only logged, because the object is already stored.
     * Cancellation is still rethrown.
     */
    private suspend fun runAfterSave(step: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            AppLog.warn(tag, "Saved map object, but failed to $step", ex)
        }
    }

    /**
     * This guard lets back, close, navigation and save call it repeatedly without stopping an
     * already stopped session.
     */
    private suspend fun finishTracking() {
        if (trackingSession.isStopped()) return
        trackingSession.stop(TrackingTrigger.AddFeatureLineFinish)
    }

    /**
     * Setting false makes `observeSelection` emit null, clearing any pending feature.
     */
    suspend fun onMapUnloaded() {
        AppLog.info(tag, "Map loaded false")
        mapLoaded.emit(false)
    }

    private fun connectionFor(selection: MapSelection): Flow<Boolean> {
        // Non-job selections report not connected without querying the connection source.
        val jobSelection = selection as? JobSelection ?: return flowOf(false)
        val key = jobSelection.job.key
        return connectionState.observe(key.ownerId, key.jobId)
    }

    private fun jobStatusFor(selection: MapSelection): Flow<JobSyncStatus> {
        // Non-job selections report `None` without querying the session source.
        val jobSelection = selection as? JobSelection ?: return flowOf(JobSyncStatus.None)
        val key = jobSelection.job.key
        return sessionSource.statusOf(key.ownerId, key.jobId)
    }

    private fun jobDetailsFor(selection: MapSelection): Flow<Any?> {
        // Details are read once from the cache per selection. A later cache change is not seen
        // until the selection changes and `flatMapLatest` builds a new flow.
        val jobSelection = selection as? JobSelection ?: return flowOf(null)
        return flow { emit(cacheStore.job(jobSelection.job)) }
    }

    private val tag = "MapRepository"

    private val dispatcher: CoroutineDispatcher = kotlinx.coroutines.ah.d()

    /**
     * As a `StateFlow`, repeated equal selections are conflated, and the debounce below emits a
     * selection only after it has held for 500 ms.
     */
    private val pendingFeature = MutableStateFlow<FeatureSelection?>(null)

    @OptIn(FlowPreview::class)
    val debouncedFeature: Flow<FeatureSelection?> = pendingFeature.debounce(500L)

    private var pendingSave: Pair<String, String>? = null

    /**
     * Refresh counter starting at 0. Only `refreshMap` changes it, and `observeMapRefresh` reads
     * it as one of its reload inputs.
     */
    private val emitCount = MutableStateFlow(0)

}

/*
 * Turns identify clicks on the map into identify sessions and keeps the latest result of each
 * session in one shared state map. It also carries out the actions a user picks from those
 * results. A click goes from processCreateRequests through handleMapEvent, which queries the
 * identify service and starts a session in the feature store. runIdentifyPipeline follows the
 * active job and publishes that store's results into identifiedFeatures. Navigation keys and UI
 * intents both end in dispatchEvent, which turns each action into an event for the map editor, the
 * event channel or the notifier. observeState, runIdentifyPipeline and processCreateRequests each
 * suspend while collecting, so each must be kept running by the caller for its part to work.
 */
package no.callelor.feltlogger.features.mapevents

import androidx.navigation3.runtime.NavKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.FeatureMoveEvent
import no.callelor.common.model.map.FeatureSelectEvent
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapClick
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapGeometryCoords
import no.callelor.common.model.map.MapGeometryText
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.map.MapIdentifyClick
import no.callelor.common.model.map.MapItemInfo
import no.callelor.common.model.map.MapItemLabel
import no.callelor.common.model.map.MapNoneClick
import no.callelor.common.model.map.MapTapClick
import no.callelor.common.model.map.NoMapItemInfo
import no.callelor.common.model.map.RefreshEvent
import no.callelor.common.model.map.ReloadEvent
import no.callelor.common.model.map.SelectionClear
import no.callelor.common.model.notifications.MapLayerRepository
import no.callelor.feature.map.editing.MapEventDataSource
import no.callelor.feature.map.editing.MapEventWrapper
import no.callelor.feature.map.mapfeatures.identify.JobFeature
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureEntryWithId
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureParams
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureAttach
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureClear
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureGeometry
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureIdentify
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureIgnore
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureMove
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureNoop
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureRemove
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureSelect
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureSelection
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureShare
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.map.MapCoordinator
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.destinations.navigation.IdentifyFeatureKey
import no.callelor.feltlogger.features.destinations.navigation.NavigationState
import no.callelor.feltlogger.features.destinations.ShareLocation
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.map.ui.menu.IdentifyIntentBase
import no.callelor.feltlogger.features.map.ui.menu.IdentifyIntentWrapper
import no.callelor.feltlogger.features.identify2.FeatureIdentifier

/**
 * Owns no coroutine scope: the collecting methods run in whatever scope the caller launches them
 * in, and cancelling that scope stops them.
 */
class MapIdentifyRepository(
  private val errorReporter: FeatureIdentifier,
  private val featureStore: JobFeature,
  private val dataJobs: SkogJobSource,
  private val goSource: EventFlow,
  private val featureSaver: ArcGISEventChannel,
  private val mapEditor: MapEventDataSource,
  private val mapDataSource: MapCoordinator,
  private val identifyService: MapFeatureDataSource,
  private val notifier: MapLayerRepository,
  private val eventBus: EventChannel,
  private val featureLookup: CacheSource,
  private val jobRunner: OrderStatusDataSource,
  private val stateStore: NavigationState,
) {
  private val logTag: String = "MapIdentifyRepository"
  private val defaultRadius: Double = 10.0
  /**
   * Counts identify clicks so that only the answer to the newest click is applied.
   */
  private var sequence: Long = 0L
  /**
   * Maps session id to its latest entry; each publish replaces the whole map so StateFlow
   * collectors see a new value.
   */
  private val identifiedFeatures = MutableStateFlow<Map<String, MapFeatureEntry>>(emptyMap())
  /**
   * Ids whose single-record result mergeEntry rewrites as a one-item list.
   */
  private val pendingIds = mutableSetOf<String>()
  /**
   * Last selection action dispatched; null until one arrives.
   */
  private val selectionFlow = MutableStateFlow<MapFeatureSelection?>(null)
  /**
   * Job the pipeline currently follows, read by createFeatureFromIdentify for its order id; null
   * while no job is active.
   */
  private val identifyRequest = MutableStateFlow<JobIdentifier?>(null)

  /**
   * Emits true only while the organisation is not cached and the order is open. For example, not
   * cached and open gives true, while cached and open gives false. Repeated values are dropped,
   * and a null job gives a single false.
   */
  private fun canCreate(d: JobIdentifier?): Flow<Boolean> {
    if (d == null) return flowOf(false)
    return combine(
      featureLookup.isCached(d.getOrgNum()),
      jobRunner.orderStatusFlow(d.getOrgNum(), d.getOrderId()).map { it.isOpen() }
    ) { noteHit, status -> !noteHit && status }.distinctUntilChanged()
  }

  /**
   * Re-emits the current selection, including null, each time selectionFlow changes.
   */
  private fun selectedFeatures(): Flow<MapFeatureSelection?> = selectionFlow
    .flatMapLatest { s -> s?.let { flowOf(it) } ?: flowOf(null) }

  /**
   * Runs on each new store result set or non-null go-source update and republishes every result
   * each time. A null job skips publishing but still consumes the updates.
   */
  private fun identifyResults(d: JobIdentifier?): Flow<Unit> =
    combine(featureStore.results(), goSource.updates().filterNotNull()) { results, _ ->
      if (d == null) return@combine
      results.forEach { (id, entry) -> publishEntry(id, entry) }
      // A session's hit list opens once it has found something, so a click on empty ground opens none.
      results.forEach { (id, entry) -> if (entry is MapFeatureParams && entry.getRecords().isNotEmpty()) stateStore.showHits(id) }
    }

  // A single result for an id that is still pending is shown as a list entry.
  private fun mergeEntry(id: String, entry: MapFeatureEntry): MapFeatureEntry {
    if (entry is MapFeatureEntryWithId && pendingIds.contains(id)) {
      // For example, a MapFeatureEntryWithId holding record r for pending id "a" becomes
      // MapFeatureParams("a", null, [r], false).
      return MapFeatureParams(id, null, listOf(entry.getRecord()), false)
    }
    return entry
  }

  private suspend fun publishEntry(id: String, entry: MapFeatureEntry) {
    // The pipeline runs on Dispatchers.Default, so the read-modify-write of the map is moved to
    // the main thread; immediate skips the redispatch when already there.
    withContext(Dispatchers.Main.immediate) {
      identifiedFeatures.value = identifiedFeatures.value + (id to mergeEntry(id, entry))
    }
  }

  /** The entry of identify session [name]; a session with no entry yet shows as loading. */
  fun createFlow(name: String): Flow<MapFeatureEntry> = WrappedFlow(identifiedFeatures, name).filterNotNull()

  /**
   * Emits the entry for id s1, or null when it is absent, skipping repeats so updates to other
   * sessions cause no re-emission.
   */
  fun getIdentifiedFeature(s1: String): Flow<MapFeatureEntry?> {
    return identifiedFeatures.map { it[s1] }.distinctUntilChanged()
  }

  suspend fun observeState() {
    // Each key is handled in full before the next one is taken, for as long as navKeys keeps
    // emitting.
    stateStore.navKeys().collect { d -> handleNavKey(d) }
  }

  suspend fun handleNavKey(key: NavKey) {
    if (key is IdentifyFeatureKey) {
      // A single entry matches only if its record id equals the key's; a list entry searches all
      // its records.
      val h = identifiedFeatures.value[key.source.id]
      val w1 = when (h) {
        is MapFeatureEntryWithId -> h.getRecord().takeIf { w2 -> w2.id == key.recordId }
        is MapFeatureParams -> h.getRecords().find { w2 -> w2.id == key.recordId }
        else -> null
      }

      val t1 = w1?.getItem()
      // A missing session, record or item is silently ignored.
      if (t1 != null) {
        dispatchEvent(t1)
      }
    }
  }

  suspend fun handleAction(action: IdentifyIntentBase) {
    // Only wrapped intents are acted on; any other IdentifyIntentBase is dropped.
    when (action) {
      is IdentifyIntentWrapper -> dispatchEvent(action.getIntent())
    }
  }

  suspend fun runIdentifyPipeline() {
    // distinctUntilChanged keeps the same job from restarting the inner flows, and flatMapLatest
    // cancels the previous job's flows when a new job arrives.
    dataJobs.activeJob()
      .distinctUntilChanged()
      .flatMapLatest { d ->
        identifyRequest.value = d
        // A failed fetch gives an empty config rather than stopping the pipeline.
        fetchCreateConfig(d)
        // The empty collector ignores the emitted values; collecting only keeps the publishing
        // done by identifyResults running.
        merge(identifyResults(d), canCreate(d), selectedFeatures())
      }
      .flowOn(Dispatchers.Default)
      .collectLatest {
      }
  }

  suspend fun processCreateRequests() {
    mapEditor.events().filterIsInstance<MapClick>().collectLatest { handleMapEvent(it) }
  }

  /**
   * Returns an empty context when there is no job, and logs and returns the job with no ops or
   * defaults on failure. CancellationException is rethrown so that cancelling the pipeline is not
   * logged as a failure.
   */
  private suspend fun fetchCreateConfig(d: JobIdentifier?): JobContext =
    if (d == null) {
      JobContext(null, emptyList(), emptyMap())
    } else {
      try {
        val h = identifyService.getFeatureResult(d.getOrgNum(), d.getOrderId())
        JobContext(d, h.getOps(), h.getNewFeatureDefaults())
      } catch (e: CancellationException) {
        throw e

      } catch (e: Exception) {
        Logger.warn(
          logTag,
          "Failed to fetch create-feature-from-identify config",
          e
        )
        JobContext(d, emptyList(), emptyMap())
      }
    }

  private suspend fun dispatchEvent(j: MapFeatureItem) {
    when (j) {
      is MapFeatureRemove -> {
        // A failed delete shows a message but still falls through to the refresh and the context
        // reset below.
        try {
          identifyService.storeFeatureEdit(j.ownerId, j.featureId)
        } catch (e: CancellationException) {
          throw e

        } catch (e: Exception) {
          Logger.warn(logTag, "Failed to delete feature", e)
          notifier.showMessage(errorReporter.loadRequest())
        }

        featureSaver.emitEvent(RefreshEvent)

        // Puts navigation back to the plain map context after the delete.
        stateStore.putContext(MapConfig)

      }


      is MapFeatureNoop -> {
      }

      is MapFeatureAttach -> {
        throw NullPointerException()
      }


      is MapFeatureSelect -> {
        featureSaver.emitEvent(FeatureSelectEvent(j.feature))

      }


      is MapFeatureGeometry -> {

        // Point, paths and polygon models map to editor geometry types; any other model gets null
        // and a message instead of an edit.
        val model = j.getModel()
        var geometryType: MapGeometryType?
        if (model is GeometryModel.Point) {
          geometryType = MapGeometryType.Point

        } else if (model is GeometryModel.Paths) {
          geometryType = MapGeometryType.PolyLine

        } else if (model is GeometryModel.Polygons) {
          geometryType = MapGeometryType.Polygon

        } else {
          geometryType = null

        }

        val mapGeometryType = geometryType

        if (mapGeometryType != null) {
          val s1 = j.name
          mapEditor.dispatchMapEvent(
            MapEventWrapper(
              EditRequest(
                MapFeature(
                  j.id,
                  MapGeometryCoords(j.coords),
                  mapGeometryType,
                  s1
                ),
                MapItemLabel(j.label),
                MapEditAction.Edit,
                j.extra
              )
            )
          )
        } else {
          notifier.showMessage("Not supported")
        }

        // The refresh is emitted whether or not the edit was dispatched.
        featureSaver.emitEvent(RefreshEvent)
      }

      is MapFeatureShare -> {
        eventBus.send(ShareLocation(j.lat, j.longitude))
      }

      is MapFeatureMove -> {
        featureSaver.emitEvent(FeatureMoveEvent(j.from, j.to))
      }

      is MapFeatureClear -> {
        // Selection is cleared before the reload is requested.
        featureSaver.emitEvent(SelectionClear)

        featureSaver.emitEvent(ReloadEvent)
      }


      is MapFeatureSelection -> {
        // Stored in selectionFlow, which the pipeline merges while a job is active.
        selectionFlow.emit(j)

      }


      is MapFeatureIdentify -> {
        createFeatureFromIdentify(j)

      }


      is MapFeatureIgnore -> {
      }

    }
  }

  private suspend fun createFeatureFromIdentify(l: MapFeatureIdentify) {
    // Does nothing while no job is active.
    val d = identifyRequest.value ?: return

    // The snapshot is taken before the suspending calls below; if restore later returns false, the
    // creation is abandoned.
    val k = stateStore.snapshot()

    val s1 = d.getOrderId()

    try {
      featureSaver.emitEvent(RefreshEvent)

      var s2 = l.geometry

      if (l.useBuffer && s2 != null) {
        // A buffer distance of zero or less falls back to defaultRadius, so 0.0 gives 10.0 while
        // 25.0 stays 25.0.
        val d3 = if (l.bufferDistance > 0.0) l.bufferDistance else null
        val d4 = d3 ?: defaultRadius

        s2 = identifyService.addPoint(s2, d4)
      }

      if (!stateStore.restore(k)) return


      // Without a geometry the request carries NoMapItemInfo instead of a label.
      val h: MapItemInfo = if (s2 != null) MapItemLabel(s2) else NoMapItemInfo

      val w1 = MapEventWrapper(
        EditRequest(
          MapFeature(s1, MapGeometryText(""), l.geometryType, l.name, attributes = l.attributes),
          h,
          MapEditAction.Add,
          true
        )
      )

      // The Add request uses the order id as the feature id and sets the flag that a Geometry edit
      // takes from its action.
      mapEditor.dispatchMapEvent(w1)

    } catch (e: CancellationException) {
      throw e

    } catch (e: Exception) {
      Logger.warn(logTag, "Failed to create feature from identify", e)
      // Shows the exception's own message, or a fallback when it has none.
      notifier.showMessage(e.message ?: "Failed to create feature")
    }
  }

  suspend fun handleMapEvent(g1: MapClick) {
    when (g1) {
      is MapTapClick -> {
        throw NullPointerException()
      }


      is MapIdentifyClick -> {
        // For example, clicks numbered 3 and 4 both in flight leave only click 4's result applied,
        // because 3 fails the check below.
        sequence += 1
        val q2 = sequence

        // Navigation state is captured before the query so the session is started only if restore
        // succeeds afterwards.
        val k = stateStore.snapshot()

        // Reload is emitted before the query starts.
        featureSaver.emitEvent(ReloadEvent)

        try {
          val s1 = identifyService.queryGeometry(
            g1.point.x,
            g1.point.y,
            g1.point.wkid.toLong(),
            g1.layers,
            g1.tolerance
          )

          // A newer identify request has started meanwhile.
          if (q2 != sequence) return
          if (!stateStore.restore(k)) return

          Logger.debug(logTag, "Session id: $s1")
          // Records the session id and clicked point as the navigation context before the feature
          // store starts the session.
          stateStore.putContext(MapContext(s1, g1.point))

          featureStore.startIdentify(s1, g1.screenPoint, g1.point)

        } catch (e: CancellationException) {
          throw e

        } catch (e: Exception) {
          Logger.error(logTag, "Failed to identify", e)
          notifier.showMessage(errorReporter.loadRequest())
        }
      }


      MapNoneClick -> {
        // A tap on empty ground clears stored results only when getStepIds is empty; otherwise the
        // results stay.
        val s1 = stateStore.getStepIds()

        if (s1.isEmpty()) {
          featureStore.clear()

        }


      }


      else -> Logger.error(logTag, "Not handled by this repository: $g1")

    }
  }
}

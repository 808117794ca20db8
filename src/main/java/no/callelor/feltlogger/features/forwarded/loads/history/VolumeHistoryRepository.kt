/*
 * Turns the currently selected job into streams of volume history for one volume type, both for
 * the list view and for a single entry's detail. Both observe methods key on the job's orgNum and
 * orderId, restart the cache query whenever that pair changes, and run on Dispatchers.Default.
 * observeVolumes stores the last successful history in currentVolume, which selectEntry and
 * saveIfEditable read, so those two calls do nothing until a Success has been emitted. selectEntry
 * publishes an entry's graphics to the snapshot store under a private lock token, and
 * refreshCurrent later releases with that same token.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import no.callelor.common.Logger as Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import no.callelor.util.ErrorMessages
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.SuccessDefaultValue
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.ExtentEvent
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.SnapshotStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryMapper
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel
import no.callelor.feltlogger.features.loaddetail.VolumeReportBuilder
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.destinations.VolumeHistoryDetail
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.VolumeHistoryDetailKey
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeType

/**
 * @param volumeType Volume type handled by this repository.
 * @param volumeSource builds titles and reports for volume history.
 * @param mapEventBus event bus for volume history detail events.
 * @param jobSource source of the currently selected job.
 * @param cacheProvider datasource for forwarded volumes.
 * @param mapEventsSink Event channel for sending new ArcGIS-map events (such as zoom to extent).
 */
class VolumeHistoryRepository(val volumeType: VolumeType,
                              private val volumeSource: VolumeReportBuilder,
                              private val mapEventBus: EventChannel,
                              private val jobSource: SkogJobSource,
                              internal val cacheProvider: ForwardedLoadDataSource,
                              private val mapEventsSink: ArcGISEventChannel,
                              private val navigator: MapBackStack) {

    private val tag: String = "VolumeHistoryRepository"

    /**
     * Last loaded volume history, used when selecting an entry.
     */
    private var currentVolume : PBVolumeHistory? = null

    /**
     * Owner token used when publishing and releasing entries in [historyStore].
     */
    private val lock : Any = Object()

    /**
     * Taken once from cacheProvider when the repository is built, so every publish and release
     * below goes through this same instance.
     */
    internal val historyStore: SnapshotStore = cacheProvider.getEventChannel()

    /**
     * Supplies the private lock, the same token that selectEntry passes to publish, so outside
     * callers never need access to it.
     */
    fun refreshCurrent() =
            storeHistory(lock)

    /**
     * Only forwards key to historyStore.release; refreshCurrent is the caller that passes the lock
     * token.
     */
    fun storeHistory(key: Any?) =
            historyStore.release(key)

    fun refreshMap() =
            mapEventBus.reset()

    fun getHistory() =
            historyStore.getCurrentEntry()

    /**
     * Maps each job to an (orgNum, orderId) pair and drops repeats, so the cache query restarts
     * only when the selected job actually changes, and flatMapLatest cancels the previous job's
     * query. Any upstream error ends the flow with a single ErrorState.
     */
    fun observeVolumes(): Flow<Resource<VolumeHistoryUiModel>> =
            jobSource.jobs()
                    .map { job -> job?.let { it.orgNum to it.orderId } }
                    .distinctUntilChanged()
                    .flatMapLatest { job ->
                        if (job == null) {
                            // Clearing the cached history here means selectEntry and
                            // saveIfEditable do nothing while no job is selected.
                            currentVolume = null
                            flowOf(SuccessDefaultValue<VolumeHistoryUiModel>(""))
                        } else {
                            // job.first is the orgNum, which resolveVolume passes on as the jobId
                            // for the report.
                            cacheProvider.observeVolumeHistory(job.first, job.second, volumeType).map { result ->
                                resolveVolume(result, job.first)
                            }
                        }
                    }
                    .catch { err ->
                        Log.e(tag, "Failed to load volume history", err)
                        // The error is logged here but not in observeEntry; after this emission
                        // the flow completes, so later job changes are not seen unless the flow is
                        // collected again.
                        emit(ErrorState(ErrorMessages.describe(err), exception = err))
                    }
                    .flowOn(Dispatchers.Default)

    /**
     * Converts one cache result: loading and success both carry the title for volumeType, errors
     * carry a described message, and only Success updates currentVolume as a side effect.
     */
    private suspend fun resolveVolume(result: ModelResult<PBVolumeHistory>, jobId: String): Resource<VolumeHistoryUiModel> =
            when (result) {
                is LoadingResult -> LoadingState(title = volumeSource.loadTypeTitle(volumeType))

                is ErrorResult -> {
                    val err = result.exception
                    ErrorState(ErrorMessages.describe(err), exception = err)
                }
                is Success -> {
                    // Stored before the report is built, so selectEntry can see this history even
                    // if buildReport throws.
                    currentVolume = result.value
                    val title = volumeSource.loadTypeTitle(volumeType)
                    val report: VolumeHistoryUiModel = volumeSource.buildReport(result.value, jobId, result.content, volumeType)
                    ContentState(report, title = title)
                }
            }

    /**
     * Same job-keyed pipeline as observeVolumes, but built on PairMappingFlow, which yields the
     * same pairs. Each result becomes the detail for entryId, which may be null, and this flow
     * never touches currentVolume.
     */
    fun observeEntry(entryId: String?): Flow<Resource<VolumeHistoryDetailUiModel>> =
            PairMappingFlow(jobSource.jobs())
                    .distinctUntilChanged()
                    .flatMapLatest { job ->
                        if (job == null) {
                            // With no job selected, emit a default success with an empty string
                            // instead of querying the cache.
                            flowOf(SuccessDefaultValue<VolumeHistoryDetailUiModel>(""))
                        } else {
                            cacheProvider.observeVolumeHistory(job.first, job.second, volumeType).map { result ->
                                volumeSource.buildEntryDetail(result, entryId, volumeType)
                            }
                        }
                    }
                    .catch { err ->
                        emit(ErrorState(ErrorMessages.describe(err), exception = err))
                    }
                    .flowOn(Dispatchers.Default)

    /**
     * Acts only when the last successful history has vhAvailable set; a null currentVolume counts
     * as false. When it acts, it first releases the published entry and then sends a detail event
     * with a null entry id.
     */
    fun saveIfEditable() {
        if (currentVolume?.vhAvailable == true) {
                refreshCurrent()
                mapEventBus.send(VolumeHistoryDetail(null, volumeType))
        }
    }


    /**
     * Does nothing unless currentVolume is set, an entry with this id exists and that entry has a
     * load. Steps run in order: publish to the store, zoom the map, then navigate.
     */
    fun selectEntry(entryId: String) {
        currentVolume?.let { volume ->
            volume.entries?.find { it.id == entryId }?.load?.let { load ->
                val forwarded = volumeType == VolumeType.VOLUME_TYPE_FORWARDED

                // Graphics are built only for forwarded volumes. The last argument tells whether
                // the navigator already has the detail step for this entry.
                historyStore.publish(lock, entryId,
                        if (forwarded) {
                            VolumeHistoryMapper.loadGraphics(load).graphics
                        } else
                            emptyList(),  // Only for forwarded volumes.
                        navigator.hasStep(VolumeHistoryDetailKey(entryId, volumeType)))

                // Zoom to selected feature.
                val extent = VolumeHistoryMapper.computeExtent(load)?.let {
                    // Only forwarded volumes get an extent event; for other types, or when
                    // computeExtent returns null, no zoom is sent.
                    if (forwarded) ExtentEvent(it) else null
                }

                // Submit notifications to map view.
                extent?.let { mapEventsSink.tryEmitEvent(it) }

                // Navigating to detail view.
                mapEventBus.send(VolumeHistoryDetail(entryId, volumeType))
            }

        }

    }
}

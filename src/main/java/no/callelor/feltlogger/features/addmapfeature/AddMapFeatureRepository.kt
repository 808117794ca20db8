package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.EditRequest
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.map.events.MapEventFlowSource
import no.callelor.feature.map.events.MapEventWrapper
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.features.addmapfeature.model.AddMapFeatureUiModel
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetItem
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetMapper

/**
 * Repository for jobs.
 *
 * @property jobModelChecker Creates the UI model [Flow] for an organisation number and order id.
 * @property eventJobRequest Sends an edit request as a map event.
 * @property refreshCallback Callback invoked when retry or reload is requested.
 */
class AddMapFeatureRepository private constructor(
    private val mapStateChecker: StateFlow<MapState>,
    private val jobModelChecker: (orgNum: String, orderId: String) -> Flow<AddMapFeatureUiModel>,
    private val lockStatusChecker: LockStatusChecker,
    private val eventJobRequest: suspend (EditRequest) -> Unit,
    private val refreshCallback: () -> Unit,
) {

    private val tag = "AddMapFeatureRepository"
    private val mutex = Mutex()
    private var submitted = false

    constructor(
        mapStateRepository: MapStateRepository,
        mapFeatureDataSource: MapFeatureDataSource,
        mapModelFlowSource: MapEventFlowSource,
        mapEventDataSource: MapEventDataSource,
        modelChangeChannel: EventChannel,
        mapFeatureSetMapper: FeatureSetMapper,
        lockStatusChecker: LockStatusChecker
    ) : this(
        mapStateRepository.getState(),
        { orgNum, orderId ->
            mapModelFlowSource
                .flow()
                .map { model ->
                    mapFeatureSetMapper.mapFeatureSetToUiModel(model, mapFeatureDataSource, orgNum, orderId)
                }
        },
        lockStatusChecker,
        { jobEdit ->
            mapEventDataSource.send(MapEventWrapper(jobEdit))
        },
        { modelChangeChannel.send() }
    ) {
    }

    /**
     * Observes model-relevant state changes and maps to UI model.
     */
    fun observeJobs(): Flow<Resource<AddMapFeatureUiModel>> = mapStateChecker
        .map { mapState -> mapState as? JobMapState }
        .distinctUntilChanged()
        .transformLatest { jobMapState ->
            if (jobMapState == null) return@transformLatest
            // transformLatest cancels the previous job's model flow when the order changes.
            // distinctUntilChanged avoids restarting it for an equal state.
            emitAll(
                jobModelChecker(jobMapState.orgNum, jobMapState.orderId)
                    .map { uiModel -> Resource.success(uiModel) }
            )
        }.catch { throwable ->
            emit(Resource.error(throwable))
        }

    /**
     * Allows the current model to be submitted again.
     */
    fun resetSubmission() {
        // Until this runs, every submitJob after a successful send returns without sending.
        submitted = false
    }

    /**
     * Invokes the refresh callback.
     */
    fun retry() {
        // This does not clear submitted, so resetSubmission is still needed before a resend.
        refreshCallback.invoke()
    }

    /**
     * Sends the given feature as an edit request unless it was already submitted or the model is outdated.
     */
    suspend fun submitJob(addMapFeatureUiModel: FeatureSetItem, isModelCurrent: () -> Boolean) {
        // A second caller is dropped rather than queued, so overlapping taps send at most one
        // request.
        if (!mutex.tryLock()) return // do not allow multiple concurrent job events to be sent
        try {
            if (submitted) return // do not allow multiple events for this model
            if (!isModelCurrent()) return // do not allow action on outdated model
            sendMapEvent(addMapFeatureUiModel, isModelCurrent = isModelCurrent)
        } finally {
            // Unlocking in finally also releases the lock when sending throws or is cancelled.
            // Otherwise every later submit would be dropped.
            mutex.unlock()
        }
    }

    private suspend fun sendMapEvent(jobEditUiModel: FeatureSetItem, isModelCurrent: () -> Boolean) {
        // A snapshot is taken before the lock check so that a state change made during the check
        // can be detected below.
        val initialMapState = mapStateChecker.value as? JobMapState ?: return
        if (jobEditUiModel.mapFeatureToAdd.orderId != initialMapState.orderId) {
            // Model is outdated
            return
        }
        if (lockStatusChecker.observeLocked(orgNum = initialMapState.orgNum, orderId = initialMapState.orderId)) {
            // Do nothing if locked.
            return
        }
        if (!isModelCurrent()) {
            // Model is outdated
            return
        }
        // Ensure state did not change while checking lock status.
        val currentMapState = mapStateChecker.value as? JobMapState ?: return
        // Only orgNum and orderId are compared, so other changes to the job state do not block the
        // send.
        if (currentMapState.orgNum != initialMapState.orgNum || currentMapState.orderId != initialMapState.orderId) return
        eventJobRequest.invoke(
            EditRequest(jobEditUiModel.mapFeatureToAdd, canEditGeometry = jobEditUiModel.canEditGeometry)
        )
        // This is set only after the send returns, so a failed send leaves the model open to
        // another attempt.
        submitted = true
    }
}

/*
 * Turns a job source, a tracking session and stored map state into flows for the map screen. Map
 * state and three session streams are merged, so a change to any one of them yields a new ui
 * model. The job observers use transformLatest, so each newly arriving job cancels the work
 * started for the previous one. The session's state is read as a snapshot, not collected, when
 * deciding whether to log exit or sync labels.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.status.MapLayerRepository
import no.callelor.feltlogger.accuracy.StopReason
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.accuracy.TrackingStateStopped
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.map.ui.menu.MapTrackingUiModel
import no.callelor.feltlogger.features.map.ui.menu.identify.IdentifyRepository

class MapTracker(
    internal val repository: IdentifyRepository,
    private val stateManager: TrackingSession,
    private val mapDataSource: MapStateRepository,
    private val statusLogger: MapLayerRepository,
    private val jobSource: SkogJobSource,
    private val viewState: ArcGISEventChannel
) {

    private val logTag = "MapRepositoryTracking"

    // --- Tracking helpers ------------------------------------------------------


    fun observeMapState(): Flow<MapTrackingUiModel> {
        // combine emits nothing until all four sources have emitted once, then emits again
        // whenever any of them changes.
        return combine(
            mapDataSource.state,
            stateManager.state,
            stateManager.accuracy,
            stateManager.locationEvents,
            MapStateLambda(this)
        )
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun observeJobs() {
        jobSource.jobs().transformLatest(ObserveJobsTransform(this))
            .collectLatest(ObserveJobsCollector(this))
    }

    // Follows the latest job; logs when the active tracking belongs to a different job.
    suspend fun observeChanges() {
        // A new job cancels the inner flow started for the previous one; collectLatest with an
        // empty body only keeps this pipeline running and drops the values.
        jobSource.jobs().transformLatest { winningJob ->
            if (winningJob == null) {
                emitAll(flowOf(TrackingStateStopped(StopReason.Initial)))
            } else {
                val state = stateManager.state.value
                // A job counts as different when either its orgNum or its orderId differs from the
                // active tracking; the exit label is only logged here, and tracking is not
                // stopped.
                if (state is TrackingStateActive &&
                    (state.orgNum != winningJob.orgNum || state.orderId != winningJob.orderId)
                ) {
                    statusLogger.log(repository.getExitLabel())
                }
                emitAll( JobStateFlow(stateManager.trackSegments, winningJob, scope = this@MapTracker))
            }
        }.collectLatest {}
    }

    /**
     * Active and not syncing: tracking stops with UserExitMap and the exit label is logged.
     * Active, syncing and on this org and order: the sync label is logged. Any other case does
     * nothing.
     */
    private suspend fun syncMap(activeOrg: String, activeNum: String) {
        val state = stateManager.state.value
        if (state is TrackingStateActive) {
            if (!state.isSyncing) {
                stateManager.stopTracking(StopReason.UserExitMap)
                statusLogger.log(repository.getExitLabel())
                return
            } else {
                if ((state.orgNum == activeOrg) && (state.orderId == activeNum)) {
                    statusLogger.log(repository.getSyncLabel())
                }
            }
        }
    }
}

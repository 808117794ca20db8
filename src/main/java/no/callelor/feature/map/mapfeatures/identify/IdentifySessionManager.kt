/*
 * Tracks one identify session at a time: startSession opens it, and each onIdentifyResult call
 * folds one layer's result into the accumulated events until a zero service status or a direct hit
 * on the target ends it. A progress summary keyed by session id is updated alongside, and it is
 * logged when it is superseded, finished or stopped.
 */
package no.callelor.feature.map.mapfeatures.identify

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import no.callelor.common.IdentifyLayerResult
import no.callelor.common.Logger
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.MapPoint

class IdentifySessionManager(private val mapper: IdentifyResultMapper) {

    private var session: IdentifyState = NoSession

    private val stateFlow: MutableStateFlow<IdentifyTarget?> = MutableStateFlow(null)
    val events: StateFlow<IdentifyTarget?> = stateFlow

    private val tag = "IdentifySessionManager"

    /**
     * This is the per-session summary used for logging, and it is only changed while its sessionId
     * matches, so late updates from an older session are dropped.
     */
    private val progress = MutableStateFlow<IdentifySessionSummary?>(null)

    /** Starts a new session, replacing any session in progress. */
    fun startSession(sessionId: String, sessionTime: Long, point: MapPoint) {
        // getAndUpdate swaps in the new summary atomically and returns the old one, so an
        // unfinished previous session is logged before it is discarded.
        val prev = progress.getAndUpdate { IdentifySessionSummary(sessionId = sessionId) }
        if (prev != null) Logger.info(tag, prev.summarize("superseded"))
        session = Session(
            sessionId = sessionId,
            sessionTime = sessionTime,
            identifyResult = emptyList(),
            point = point,
            sessionFinished = false,
            directHit = false
        )
    }

    fun onIdentifyResult(
        sessionId: String,
        identifyResult: IdentifyLayerResult,
        target: IdentifyTarget?,
        sourceLabel: String?
    ): IdentifyState {
        val identifySession = session as? Session

        // Results for a stale, unknown or already finished session are ignored, and the current
        // state is returned unchanged.
        if (identifySession == null || identifySession.sessionId != sessionId || identifySession.sessionFinished) {
            Logger.debug(tag, "Identify result not in current session")
            return session
        }

        // Feature items win over adhoc results, and when neither is present no events are added,
        // but progress still records a count of zero.
        val newEvents: List<IdentityItemEvent>? = when {
            identifyResult.features != null -> identifyResult.features!!.items
                .map { item -> mapper.mapIdentifyItem(sessionId, identifyResult, item, sourceLabel) }
            identifyResult.adhoc != null -> IdentifyResultMapper.mapIdentifyResult(
                identifySession.sessionId,
                identifyResult,
                sourceLabel
            )
            else -> null
        }

        var newState = identifySession

        if (newEvents != null) {
            // Events accumulate across calls; for example, 3 items from one layer and then 2 from
            // another leave 5 events in the session.
            val combined = identifySession.identifyResult.toMutableList().apply { addAll(newEvents) }
            newState = identifySession.copy(identifyResult = combined)
        }

        updateProgress(sessionId) { withIdentifyResult(identifyResult, newEvents, it) }

        var finished = identifyResult.serviceStatus == 0 || newState.sessionFinished
        Logger.debug(tag, "New identity result. Finished: $finished")

        val failureReason = identifyResult.error
        if (failureReason.isNotBlank()) Logger.debug(tag, "Identity failed: $failureReason")

        val hit = target?.let {
            // The target is matched by objectId and layerId against all events so far, including
            // events from earlier layers.
            newState.identifyResult.firstOrNull { ev -> ev.objectId == it.objectId && ev.layerId == it.layerId }
        }
        newState = if (hit != null) {
            Logger.debug(tag, "Direct hit: $hit")
            updateProgress(sessionId) { prog -> withDirectHit(hit, prog) }
            finished = true
            // A direct hit narrows the result list to just that event and forces the session to
            // finish.
            newState.copy(identifyResult = listOf(hit), sessionFinished = true)
        } else {
            newState
        }

        newState = newState.copy(sessionFinished = finished)
        session = newState

        if (finished) {
            // Progress is cleared only if it still belongs to this session, so a summary already
            // replaced by startSession is left alone.
            val prev = progress.getAndUpdate { if (it?.sessionId == sessionId) null else it }
            if (prev != null && prev.sessionId == sessionId) {
                Logger.info(tag, prev.summarize("done"))
            }
        }

        return newState
    }

    /**
     * This ends any session, so later results are ignored and any pending summary is logged as
     * stopped.
     */
    fun stopSession() {
        val prev = progress.getAndUpdate { null }
        if (prev != null) Logger.info(tag, prev.summarize("stopped"))
        session = NoSession
    }

    /** Applies [update] only when [sessionId] matches the current progress entry. */
    private fun updateProgress(sessionId: String, update: (IdentifySessionSummary) -> IdentifySessionSummary) =
        progress.update { prev -> if (prev?.sessionId == sessionId) update(prev) else prev }

    /**
     * This records the layer id, the number of events mapped from it (0 when none) and its error
     * text.
     */
    private fun withIdentifyResult(
        identifyResult: IdentifyLayerResult,
        newEvents: List<IdentityItemEvent>?,
        prog: IdentifySessionSummary,
    ) = prog.withLayer(identifyResult.layerId, newEvents?.size ?: 0, identifyResult.error)

    private fun withDirectHit(hit: IdentityItemEvent, prog: IdentifySessionSummary) =
        prog.copy(directHitLayer = hit.layerId)

}

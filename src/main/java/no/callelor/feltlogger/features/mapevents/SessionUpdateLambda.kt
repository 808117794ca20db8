/*
 * Suspend function object that records a pending identify entry for a known session and, when the
 * entry carries an id, adds a matching step to the state store.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.CoroutineScope
import no.callelor.feature.map.mapfeatures.identify.entry.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.identify.entry.MapFeatureEntryWithId

internal class SessionUpdateLambda(
    private val repo: MapIdentifyRepository,
    private val sessionId: String,
    private val ui: MapFeatureEntry
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unknown session ids leave the pending map and the state store untouched.
        if (!repo.stateStore.stepIds.contains(sessionId)) return
        val h = repo.withPendingIdentify(sessionId, ui)
        // Compare-and-set retry so the entry is added atomically
        while (true) {
            val old = repo.pendingIds.value
            // Adding a pair whose session key already exists replaces the earlier entry.
            val newMap = old + (sessionId to h)
            if (repo.pendingIds.compareAndSet(old, newMap)) {
                break
            }
        }
        when (h) {
        is MapFeatureEntryWithId ->  repo.stateStore.findStepById(sessionId)?.let { ctx ->
            repo.stateStore.addStep(ctx, h.feature.id, true)
        }
        }
    }
}

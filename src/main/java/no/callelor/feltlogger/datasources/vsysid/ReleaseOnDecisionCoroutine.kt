package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Cancels the in-flight poll once a decision has been published. */
internal suspend fun releaseOnDecision(
    decision: CompletableDeferred<Decision>,
    acquisition: Deferred<VsysIDTokenSet>,
) {
    // If this watcher is cancelled first, the acquisition is left running.
    decision.await()
    acquisition.cancel()
}

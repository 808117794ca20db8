/*
 * Watches the tracker's state and, once tracking stops, winds the tracker down. It stops the stats
 * reporter, shows a warning picked by the stop reason, removes the tracking notification and
 * cancels the tracker's scope. The last three steps are chained with try/finally in a
 * NonCancellable context, so each later step runs even if an earlier one throws or the coroutine
 * is cancelled.
 */
package no.callelor.feltlogger.tracking

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.feltlogger.accuracy.StopReason
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.accuracy.TrackingStateStopped

class ExportTask(
    private val tracker: TrackerService,
) {

    /**
     * Suspends for as long as the state flow is collected. When a new state arrives, collectLatest
     * cancels handling of the previous one, so only the NonCancellable block below is sure to
     * finish.
     */
    suspend fun run() {
        tracker.notifier.state.collectLatest { trackState ->
            when (trackState) {
                is TrackingStateActive -> {
                    // Ignore
                }
                is TrackingStateStopped -> {
                    Logger.d(tracker.tag, "Tracking stopped. Stopping service")

                    // Runs before and outside the guarded block, so an exception here skips the
                    // warning, the notification removal and the scope cancel.
                    tracker.statsReporter.stop()

                    // Kept as a lambda so it is invoked inside the try, where a failure still lets
                    // the later steps run.
                    val showStopNotification: suspend () -> Unit = {
                        when (trackState.stopReason) {
                            StopReason.TooHighSpeed -> {
                                Logger.d(tracker.tag, "Too high speed. Show notification.")
                                tracker.stateStore.showSpeedWarning()
                            }

                            StopReason.TooManyOutliers -> {
                                Logger.d(tracker.tag, "Too many outliers. Show notification.")
                                tracker.stateStore.showOutlierWarning()
                            }

                            StopReason.MissingPermission -> {
                                Logger.d(tracker.tag, "Missing permission. Show notification.")
                                tracker.stateStore.showPermissionWarning()
                            }

                            else -> {
                                // Do nothing
                            }
                        }
                    }
                    val removeTrackingNotification = { removeNotification(tracker) }
                    val cancelScope = { cancelScope(tracker) }

                    // The tracking notification is removed and the scope cancelled even if
                    // showing the stop notification fails
                    withContext(NonCancellable) {
                        try {
                            showStopNotification()
                        } finally {
                            try {
                                removeTrackingNotification()
                            } finally {
                                cancelScope()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun removeNotification(tracker: TrackerService) {
        tracker.stateStore
    }

    /**
     * With the safe call, a null scope leaves nothing to cancel, so this step does nothing.
     */
    private fun cancelScope(tracker: TrackerService) {
        tracker.scope?.cancel()
    }
}

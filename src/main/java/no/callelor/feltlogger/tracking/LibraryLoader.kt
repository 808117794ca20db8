package no.callelor.feltlogger.tracking

import kotlinx.coroutines.flow.collectLatest
import no.callelor.feltlogger.accuracy.StopReason

/**
 * Stops tracking with [StopReason.MissingPermission] whenever the observed library
 * is not both enabled and accessible.
 */
class LibraryLoader(private val tracker: TrackerService) {
    suspend fun run() {
        // A stop is requested on every emitted value that fails the check, not only the first one.
        tracker.positionSource.observe().collectLatest { library ->
            if (library.isEnabled && library.hasAccess) {
                return@collectLatest
            }

            // Library not enabled, or not accessible
            tracker.notifier.stopTracking(StopReason.MissingPermission)
        }
    }
}

package no.callelor.feltlogger.tracking

/** Starts the location service that feeds the tracking session (on the desktop: TrackerService.start). */
class TrackingConfig(private val startService: () -> Unit) {
    fun startForegroundService() = startService()
}

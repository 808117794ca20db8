package no.callelor.feltlogger.features.mapevents

/** Runs the feature line handling as the "stop feature tracking" save step of [MapRepository]. */
internal class TrackingStopLambda(private val tracker: MapRepository) {
    suspend operator fun invoke() {
        // Each call runs handleFeatureLine once under this step label.
        tracker.runSaveStep("stop feature tracking") { tracker.handleFeatureLine() }
    }
}

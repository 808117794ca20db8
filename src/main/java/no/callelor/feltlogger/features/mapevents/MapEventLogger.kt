package no.callelor.feltlogger.features.mapevents

import no.callelor.common.Logger
import no.callelor.feature.map.events.MapEvent2

/**
 * Logs each map event and clears the highlights when no step is waiting for an identify.
 */
private class MapEventLogger(private val delegate: MapIdentifyRepository) {

    internal suspend operator fun invoke(event: MapEvent2) {
        Logger.debug(tag = delegate.screenName, message = "Map event: $event")
        when {
            // Highlights are cleared only when no step is waiting for an identify; otherwise they
            // stay for that step.
            delegate.stateStore.allStepsCheckIdentify.isEmpty() -> {
                delegate.featureStore.clearHighlights()
            }
        }
    }
}

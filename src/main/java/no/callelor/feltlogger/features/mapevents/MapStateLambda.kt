/*
 * Turns the map state, tracking state, accuracy state and warning level into a MapTrackingUiModel,
 * as a suspending function object with four arguments. It builds a real model only while active
 * tracking matches the job on the map. Every other combination gets the repository's empty model.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.feltlogger.accuracy.AccuracyState
import no.callelor.feltlogger.accuracy.TrackingState
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.accuracy.WarningLevel
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.features.map.ui.menu.MapTrackingUiModel

internal class MapStateLambda(
    private val mapTracker: MapTracker,
) : suspend (
    MapState,
    TrackingState,
    AccuracyState,
    WarningLevel,
) -> MapTrackingUiModel {

    override suspend fun invoke(
        mapState: MapState,
        trackingState: TrackingState,
        accuracyState: AccuracyState,
        warningLevel: WarningLevel,
    ) = if (mapState is JobMapState) {
        // Only build the tracking model when tracking runs for the job shown on the map
        if (
            trackingState is TrackingStateActive &&
            trackingState.orderId == mapState.orderId &&
            trackingState.orgNum == mapState.orgNum
        ) {
            // The accuracy state and warning level are used only here; in the empty branches they
            // are ignored.
            mapTracker.repository.process(accuracyState, warningLevel)
        } else {
            mapTracker.repository.empty()
        }
    } else {
        // A map state that is not a JobMapState has no order or org number to compare against, so
        // the model is always empty.
        mapTracker.repository.empty()
    }
}

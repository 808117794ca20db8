/*
 * Collects tracking states and forwards each one downstream as Unit; a stopped state first
 * triggers the stop side effects.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.feltlogger.accuracy.TrackingState
import no.callelor.feltlogger.accuracy.TrackingStateStopped

class ArcGisEventsCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val jobServices: MapTracker,
) : FlowCollector<TrackingState> {
    override suspend fun emit(value: TrackingState) {
        if (value is TrackingStateStopped) {
            jobServices.viewState.emitEvent(ArcGISEvents.StopTracking)
            // The view event is emitted before the repository stop, and the stop result is logged
            // only when it is non-null.
            jobServices.repository
                .stop(value.stopReason)
                ?.let(jobServices.statusLogger::log)
        }
        downstream.emit(Unit)
    }
}

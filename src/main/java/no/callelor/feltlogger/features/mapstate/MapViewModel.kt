/*
 * Exposes two read-only state streams for the map screen, both held in the view model's scope: the
 * current map layer narrowed to an edit request, and the tracker's latest geometry measurement.
 * refresh is the only call back into the event channel.
 */
package no.callelor.feltlogger.features.mapstate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.EditRequest
import no.callelor.feature.map.jobs.JobFlowProvider
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.mapevents.Tracker
import no.callelor.feltlogger.viewmodels.GeometryMeasurement

/**
 * jobProvider and tracker are used only to build the flows; repository is kept as a field because
 * refresh needs it later.
 */
class MapViewModel(
    jobProvider: JobFlowProvider,
    tracker: Tracker,
    private val repository: EventChannel
) : BaseViewModel() {

    // Only map layers that are edit requests are exposed; anything else becomes null.
    val mapFlow: StateFlow<EditRequest?> = jobProvider.mapLayers()
        .map { it as? EditRequest }
        .stateIn(
            viewModelScope,
            SharingStarted.b(),
            jobProvider.currentMapLayer() as? EditRequest
        )

    /**
     * Starts as null until the tracker emits, so collectors must handle a missing measurement.
     */
    val featureFlow: StateFlow<GeometryMeasurement?> = tracker.measurements()
        .stateIn(viewModelScope, SharingStarted.b(), null)

    fun refresh() {
        repository.trigger()
    }
}

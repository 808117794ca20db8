/*
 * Builds the detail screen's state from the repository's key figures for one ticket and passes
 * each user intent on to the repository.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import androidx.lifecycle.ViewModel
import no.callelor.feltlogger.features.job.measurementticket.detail.model.DetailIntent
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailUiModel

/**
 * Exposes the UI state stream for a measurement ticket detail screen.
 */
class MeasurementDetailViewModel(
    internal val repository: MeasurementDetailRepository,
    arguments: MeasurementDetailArguments,
) : ViewModel() {

    val state: StateFlow<Resource<MeasurementDetailUiModel>> = repository
        .keyFigures(arguments.ticketId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DefaultSignState())

    fun onEvent(intent: DetailIntent) {
        // Each intent runs in its own coroutine, so intents are not handled one after another.
        viewModelScope.launch { repository.onIntent(intent) }
    }
}

/*
 * Holds the volume report state for one ReportVolumeArgument and passes the user's intents on. The
 * state reads LoadingState until the repository emits. Each intent is sent in its own coroutine in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package no.callelor.feltlogger.features.job.volume

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.plan.PickupIntent
import no.callelor.feltlogger.plan.volume.ReportResult

/** The volume report made from [argument]: its volumes matched to the order's assortments, and the user's changes and report. */
class VolumeIntentHandler(val repository: ReportVolumeRepository, val argument: ReportVolumeArgument) : ViewModel() {
    /**
     * Upstream stays collected for 5 seconds after the last collector leaves.
     */
    val state: StateFlow<Resource<ReportResult>> = repository.observeVolumes(argument)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    fun onIntent(intent: PickupIntent) {
        // A new VolumeIntentSender is made for each intent and given this view model.
        viewModelScope.launch { VolumeIntentSender(this@VolumeIntentHandler, intent).send() }
    }
}

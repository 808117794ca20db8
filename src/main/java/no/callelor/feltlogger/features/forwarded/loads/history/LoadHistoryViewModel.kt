/*
 * Turns the repository's volume history stream into UI state and maps selection actions onto
 * repository calls; clearing the view model triggers one more repository refresh.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.base.viewmodel.BaseViewModel as Constants
import no.callelor.feltlogger.features.loaddetail.ClearAction
import no.callelor.feltlogger.features.loaddetail.SelectLoad
import no.callelor.feltlogger.features.loaddetail.SelectTotal
import no.callelor.feltlogger.features.loaddetail.VolumeHistorySelection
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel
import no.callelor.feltlogger.viewmodels.VolumeType

class LoadHistoryViewModel(
    private val repository: VolumeHistoryRepository,
) : Constants() {


    /**
     * Read once at construction, so a later change to repository.volumeType is not seen here.
     */
    val settings: VolumeType = repository.volumeType

    /**
     * With SharingStarted.Lazily the upstream starts at the first subscriber and then runs until
     * viewModelScope is cancelled; DefaultSignState is shown until it emits.
     */
    val state: StateFlow<Resource<VolumeHistoryUiModel>> =
        repository.observeVolumes()
            .stateIn(viewModelScope, SharingStarted.Lazily, DefaultSignState())

    fun handleAction(action: VolumeHistorySelection) {
        when (action) {
            is SelectLoad -> repository.selectEntry(action.globalId)
            SelectTotal -> repository.saveIfEditable()
            ClearAction -> repository.refreshMap()
        }
    }

    override fun onCleared() {
        repository.refreshCurrent()
        super.onCleared()
    }
}

/*
 * Shares repository.uiModelFlow() as the screen state and passes user actions to the repository.
 * The results of those actions reach the UI only through that same flow.
 */
package no.callelor.feltlogger.features.job.incident

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.job.incident.model.IncidentAction
import no.callelor.feltlogger.features.job.incident.model.IncidentsUiModel

/**
 * Business logic for the incident page.
 */
class IncidentViewModel(internal val repository: FeatureBRoute) : BaseViewModel() {

    val uiState: StateFlow<Resource<IncidentsUiModel>>

    init {
        // Upstream stays collected for 5 s after the last subscriber leaves, so a quick
        // resubscribe reuses it. DefaultSignState is shown until the first emission.
        uiState = repository
            .uiModelFlow()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), DefaultSignState())
    }

    fun action(action: IncidentAction) {
        // Each action gets its own coroutine, which is cancelled when the ViewModel is cleared.
        // Nothing orders actions that suspend.
        viewModelScope.launch {
            repository.handleAction(action)
        }
    }
}

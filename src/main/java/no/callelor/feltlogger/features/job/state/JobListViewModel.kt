/*
 * Wraps JobViewModel's cold state flow as a StateFlow bound to viewModelScope, and forwards UI
 * intents to JobViewModel.
 */
package no.callelor.feltlogger.features.job.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.job.state.model.JobFeature
import no.callelor.feltlogger.features.job.state.model.JobIntent

class JobListViewModel(
    private val viewModel: JobViewModel
) : Constants() {
    /**
     * WhileSubscribed(5000L) starts collecting when the first subscriber arrives. It stops 5
     * seconds after the last one leaves, so a short gap does not restart the job query.
     * DefaultSignState is the value seen before the first emission.
     */
    val uiState: StateFlow<Resource<JobFeature>> = viewModel.state
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), DefaultSignState())

    fun dispatch(intent: JobIntent) {
        // The call runs on the scope's dispatcher, not inline, and it is dropped if the scope is
        // cancelled first.
        viewModelScope.launch {
            viewModel.dispatch(intent)
        }
    }
}

/*
 * Exposes the job info page's state to the UI and runs each row's action through the repository.
 */
package no.callelor.feltlogger.features.job.jobinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.job.export.JobCostList
import no.callelor.feltlogger.features.job.export.NavigationAction

/** The job info page's state and its rows' actions. */
class JobInfoViewModel(private val repository: JobInfoRepository) : Constants() {
    /**
     * Kept alive for 5 s after the last collector leaves, so a short gap does not restart the
     * upstream. It shows DefaultSignState until the first page arrives.
     */
    val state: StateFlow<Resource<JobCostList>> = repository.observeJobInfo()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DefaultSignState())

    fun onAction(action: NavigationAction) {
        // Each action runs in its own coroutine, which is cancelled when the view model's scope
        // ends.
        viewModelScope.launch { repository.handle(action) }
    }
}

/*
 * Exposes the repository's job state to the UI as a StateFlow and forwards each intent in its own
 * viewModelScope coroutine, so intents may run concurrently.
 */
package no.callelor.feltlogger.features.job.forestfire

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.callelor.common.model.LoadingState
import no.callelor.common.model.ViewState
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireData
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireIntent

class ForestFireViewModel(
    private val repository: ForestFireRepository,
) : BaseViewModel() {

    /**
     * WhileSubscribed(5000) keeps collecting for five seconds after the last subscriber leaves, so
     * short gaps don't restart the job flow; LoadingState holds until the first emission.
     */
    val state: StateFlow<ViewState<ForestFireData>> = repository.jobFlow
        .stateIn(
            scope = viewModelScope,
            initialValue = LoadingState(),
            started = SharingStarted.WhileSubscribed(5000),
        )

    fun dispatch(intent: ForestFireIntent) {
        viewModelScope.launch {
            repository.handleIntent(intent)
        }
    }

    companion object {
        // combined flags of the base class and the repository
        @JvmField
        val FLAGS = ForestFireRepository.FLAGS
    }
}

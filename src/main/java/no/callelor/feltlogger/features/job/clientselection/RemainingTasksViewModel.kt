/*
 * Exposes the repository's job stream as a StateFlow and passes job actions to the repository
 * through a debounced queue. sendIntent emits into a shared flow, and the collector started in
 * init hands each intent that survives debouncing to handleIntent.
 */
package no.callelor.feltlogger.features.job.clientselection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants as BaseViewModel
import no.callelor.feltlogger.features.job.order.ClientLoginState
import no.callelor.feltlogger.features.job.order.JobAction

class RemainingTasksViewModel(
    private val repository: PickJobRepository,
) : BaseViewModel() {
    
    /**
     * Has no replay or buffer, so emit suspends until the collector takes the intent; sendIntent
     * therefore launches a coroutine instead of emitting from the caller.
     */
    private val intents = MutableSharedFlow<JobAction>()
    
    /**
     * Upstream runs only while collected, staying alive 5000 ms after the last collector leaves
     * before observeJobs is restarted.
     */
    val summary: StateFlow<Resource<ClientLoginState>> = repository.observeJobs().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = DefaultSignState()
    )
    
    init {
        viewModelScope.launch {
            // collectLatest cancels a running handleIntent when a newer intent gets through the
            // debounce.
            intents.debounce(::delayFor).collectLatest { intent -> repository.handleIntent(intent) }
        }
    }
    
    fun sendIntent(intent: JobAction) {
        viewModelScope.launch { intents.emit(intent) }
    }
    
    private fun delayFor(intent: JobAction): Long {
        // Debounced intents are dropped if another arrives within 350 ms; the rest pass at once.
        if (intent.debounce) return 350
        // A zero timeout passes this intent at once.
        return 0
    }
    
    companion object {
        /**
         * Bitwise union of both flag sets.
         */
        @JvmField
        val FLAGS = BaseViewModel.DEFAULT_LIMIT or PickJobRepository.REQUIRED_FLAGS
    }
}

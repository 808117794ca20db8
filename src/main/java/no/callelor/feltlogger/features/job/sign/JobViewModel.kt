/*
 * Turns the repository's sign-enabled and sign-state streams into StateFlows tied to the view
 * model's scope, and hands every screen action back to the repository. Each flow starts on the
 * first collector and stops five seconds after the last one leaves. Until the repository emits,
 * collectors see false and DefaultSignState().
 */
package no.callelor.feltlogger.features.job.sign

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import androidx.lifecycle.ViewModel
import no.callelor.feltlogger.features.job.sign.action.SignAction
import no.callelor.feltlogger.features.job.sign.action.SignScreenState

class JobViewModel(internal val repository: LocationSource) : ViewModel() {

    val signEnabled: StateFlow<Boolean> = repository
        .observeSignEnabled()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false,
        )

    val signState: StateFlow<Resource<SignScreenState>> = repository.observeSignState().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DefaultSignState()
    )

    fun onAction(
        action: SignAction
    ) {
        // The action runs in a coroutine, so onAction returns at once. The when has only an else
        // branch, so every action reaches repository.handleIntent.
        viewModelScope.launch {
            when (action) {
                else -> repository.handleIntent(action)
            }
        }
    }
}

/*
 * Exposes the client picker's state as a StateFlow built from the repository's client stream, and
 * forwards user actions to the repository. The stream starts in the default state and stays shared
 * for five seconds after the last subscriber leaves.
 */
package no.callelor.feltlogger.features.job.pickclient

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.job.pickclient.model.PickClientAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientUiModel

class PickClientViewModel(
    private val repository: PickClientRepository,
    arguments: PickClientArguments,
) : Constants() {

    val state: StateFlow<Resource<PickClientUiModel>> = repository.observeClients(arguments.showClientLoggedIn)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DefaultSignState())

    fun dispatch(action: PickClientAction) {
        // Each action runs in its own viewModelScope coroutine, so dispatch returns at once and
        // pending actions are cancelled along with the view model.
        viewModelScope.launch {
            repository.handleIntent(action)
        }
    }
}

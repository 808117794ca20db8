package no.callelor.feltlogger.features.machine.machinefiles

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.data.api.model.machine.ActionItem
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.machine.machinefiles.actions.Action

/**
 * Machine files ViewModel exposing the scanned machine files state and the production file items.
 * Actions are passed on through handleAction().
 */
class MachineFilesViewModel(
    private val service: MachineFilesRepository,
    arguments: MachineFilesArguments
) : BaseViewModel() {

    // Observe machine file scanning
    // Input: arguments
    // Process: Observe machine file scanning
    // Output: none
    val machineFilesState =
        service.scanMachineFiles(arguments)
            .stateIn(
                scope               = viewModelScope,
                started             = SharingStarted.WhileSubscribed(5000),
                initialValue        = DefaultSignState(),
            )

    // Map machine files to display items
    // Input: machineFileCache, resolvedLimit
    // Process: Map machine files to display items
    // Output: none
    val productionFiles: StateFlow<List<ActionItem>> =
        flow {
            // The limit is fetched once each time collection starts. A changed limit is only seen
            // after the flow restarts, e.g. after more than 5000 ms with no subscribers.
            val resolvedLimit = service.fetchFileLimit()
            // Every cache emission rebuilds the whole item list with the same limit.
            service.machineFileCache.collect { cache ->
                emit(service.actionItemFactory.buildActionItems(cache, resolvedLimit))
            }
        }.flowOn(Dispatchers.Default)
         .stateIn(
             scope        = viewModelScope,
             started      = SharingStarted.WhileSubscribed(5000),
             initialValue = emptyList(),
         )

    // Lists every file, or only those of the last days (the two chips)
    fun showAllFiles(showAll: Boolean) {
        service.showAll.value = showAll
    }

    // Runs the given action in the view model scope
    fun handleAction(action: Action) {
        // Each call starts its own coroutine, so actions are not queued behind one another.
        // Running actions are cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            service.handleAction(action)
        }
    }

}

/*
 * Turns the repository's load flow for one box id into a StateFlow for the edit screen, and passes
 * each user action to the repository in a coroutine.
 */
package no.callelor.feltlogger.features.adminsetting.edit.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.EditAction
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.EditState

class EditViewModel(
    private val repository: EditRepository,
    private val boksId: Long?,
) : BaseViewModel() {

    /**
     * Holds DefaultSignState until the first load emission, and keeps the upstream running 5000 ms
     * after the last collector leaves, so a quick resubscribe reuses it.
     */
    val state: StateFlow<Resource<EditState>> = repository.load(boksId).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        DefaultSignState()
    )

    fun handleIntent(intent: EditAction) {
        // Each action gets its own coroutine tied to the view model, so actions may run
        // concurrently.
        viewModelScope.launch {
            repository.handle(intent)
        }
    }
}

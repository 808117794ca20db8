/*
 * Exposes one volume history entry from the repository as a StateFlow and hands the history
 * snapshot it took at creation back to the repository when the view model is cleared. The entry is
 * chosen by the entry id in the navigation key, and refresh forwards to the repository's map
 * refresh.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.core.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel
import no.callelor.feltlogger.features.navigation2.VolumeHistoryDetailKey

class WarningViewModel(
    private val repository: VolumeHistoryRepository,
    key: VolumeHistoryDetailKey
) : BaseViewModel() {
    /**
     * With SharingStarted.Lazily, collection starts at the first subscriber and runs for the life
     * of viewModelScope. Until the repository emits, readers see DefaultSignState().
     */
    val resultState: StateFlow<Resource<out VolumeHistoryDetailUiModel>> = repository.observeEntry(key.entryId)
        .stateIn(viewModelScope, SharingStarted.Lazily, DefaultSignState())

    // History captured at creation, written back when the view model is cleared.
    private val initialValue = repository.getHistory()

    override fun onCleared() {
        // Stores the snapshot before the base class cleanup runs.
        repository.storeHistory(initialValue)
        super.onCleared()
    }

    fun refresh() {
        repository.refreshMap()
    }
}

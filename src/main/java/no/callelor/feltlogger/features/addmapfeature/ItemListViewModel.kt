/*
 * Gives the screen the repository's job state and passes item selections and retries on to the
 * repository. The back-stack check is watched, and the view model also hands it as a lambda to
 * submitJob.
 */
package no.callelor.feltlogger.features.addmapfeature

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetItem
import no.callelor.feltlogger.features.navigation2.MapScreenConfig
import no.callelor.feltlogger.features.navigation2.NavState
import no.callelor.feltlogger.ui.base.BaseViewModel

class ItemListViewModel(
    internal val repository: LocationSource,
    private val settings: NavState,
    private val tracker: MapScreenConfig,
) : BaseViewModel() {

    /**
     * Shared only while someone collects it; until the repository emits, collectors see a
     * DefaultSignState.
     */
    val itemsState = repository.observeJobs().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = DefaultSignState()
    )

    init {
        // drop(1) skips the value read at start, so only later changes of the back-stack check
        // reach the collector.
        viewModelScope.launch {
            // Tell the repository when this screen is the last entry in the back stack
            snapshotFlow { isAtLastItem() }.drop(1).collect(LastItemCollector(this@ItemListViewModel))
        }
    }

    fun selectItem(item: FeatureSetItem) {
        viewModelScope.launch {
            repository.submitJob(item) { isAtLastItem() }
        }
    }

    /**
     * Empty keys give null, which never equals tracker, so the result is false.
     */
    private fun isAtLastItem(): Boolean = settings.keys.lastOrNull() == tracker

    fun refresh() {
        repository.retry()
    }
}

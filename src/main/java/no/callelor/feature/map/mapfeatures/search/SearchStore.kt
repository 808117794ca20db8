/*
 * Exposes the repository's search view states as a StateFlow and forwards actions, refreshes and
 * requests to disable autopan to the repository, each in a coroutine launched on the given scope.
 * These calls return at once without waiting for the repository.
 */
package no.callelor.feature.map.mapfeatures.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.LoadingViewState
import no.callelor.common.model.ViewState
import no.callelor.feature.map.mapfeatures.query.MapSearchUiModel
import no.callelor.feature.map.mapfeatures.search.query.SearchAction

abstract class SearchStore(
    private val source: MapSearchRepository,
    private val scope: CoroutineScope,
) {
    /**
     * Starts at loading and keeps the upstream alive for 5000 ms after the last subscriber leaves.
     */
    val results: StateFlow<ViewState<MapSearchUiModel>> = source.searchResults().stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = LoadingViewState(),
    )

    fun dispatch(action: SearchAction) {
        scope.launch { source.onAction(action) }
    }

    fun refresh() {
        scope.launch { source.refresh() }
    }

    fun disableAutopan() {
        scope.launch { source.disableAutopan() }
    }
}

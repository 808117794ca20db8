/*
 * Maps a data-source load result onto view states for the map search, fed by five repository
 * flows. combine re-runs the lambda with the latest value of each flow whenever any of them emits,
 * so nothing comes out until all five have emitted once. Errors and loading map straight to their
 * view states, while success has the geometry fetcher build the content and the label.
 */
package no.callelor.feature.map.mapfeatures.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.DataSource
import no.callelor.common.model.ContentViewState
import no.callelor.common.model.DataError
import no.callelor.common.model.DataLoading
import no.callelor.common.model.DataResult
import no.callelor.common.model.DataSuccess
import no.callelor.common.model.ErrorViewState
import no.callelor.common.model.LoadingViewState
import no.callelor.common.model.ViewState
import no.callelor.feature.map.mapfeatures.query.MapSearchUiModel

class SearchCollector(private val repository: MapSearchRepository) {
    suspend operator fun invoke(
        collector: FlowCollector<ViewState<MapSearchUiModel>>,
        result: DataResult<DataSource>,
    ) {
        // emitAll keeps this call suspended while the combined flow runs, forwarding every state
        // to collector.
        collector.emitAll(
            combine(
                repository.updates,
                repository.resultsFlow,
                repository.indexFlow,
                repository.searchService.configuration(),
                repository.selectionsFlow,
            ) { outcome, input, index, configurationResult, selections ->
                when (result) {
                    is DataError -> ErrorViewState(exception = result.error as Throwable)
                    is DataLoading -> LoadingViewState()
                    is DataSuccess -> {
                        val dataSource = result.data
                        val handler = repository.geometryFetcher
                        // A configuration result without data gives null fields, which are passed
                        // on to buildResult as they are.
                        val fields = configurationResult.dataOrNull()?.fields
                        val content = handler.buildResult(outcome, dataSource, index, input, fields, selections)
                        val label = handler.resolveLabel(dataSource)
                        ContentViewState(content, label = label)
                    }
                }
            }
        )
    }
}

/*
 * Adapts GoDataSource to the map's SearchService. The two setup streams wrap a one-shot fetch in a
 * loading-then-result flow, while search and suggestions call straight through.
 */
package no.callelor.feltlogger.datasources.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.DataSource
import no.callelor.common.Municipalities
import no.callelor.common.SearchCriteria
import no.callelor.common.SearchResponse
import no.callelor.common.model.DataResult
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Success
import no.callelor.feature.map.state.service.SearchService

/** The map search over the native core's search calls. */
class GoSearchService(private val go: GoDataSource) : SearchService {
    override fun state(): Flow<DataResult<DataSource>> = load { go.fetchMapSearches() }

    override fun configuration(): Flow<DataResult<Municipalities>> = load { go.fetchMunicipalities() }

    override suspend fun search(query: String, criteria: List<SearchCriteria>): SearchResponse = go.mapSearch(query, criteria)

    override suspend fun suggest(fieldKey: String, text: String): List<String> = go.mapSearchAutoComplete(fieldKey, text).strings

    /**
     * The flow is cold, so each collector runs call again. A collector first sees LoadingState,
     * then exactly one Success, or one ErrorResult holding the thrown error, so errors from call
     * do not fail the flow itself.
     */
    private fun <T> load(call: suspend () -> T): Flow<DataResult<T>> = flow {
        emit(LoadingState)
        emit(runCatching { Success(call()) }.getOrElse { ErrorResult(it) })
    }
}

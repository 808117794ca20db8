package no.callelor.feature.map.mapfeatures.search

import no.callelor.common.SearchResponse
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feature.map.mapfeatures.search.query.ClearIntent
import no.callelor.feature.map.mapfeatures.search.query.MapSearchIntent

/**
 * Where a map search stands: what the result area of the search form shows. The repository's
 * updates (Idle, Loading, Empty, SuccessResult, SearchFailure) are these states.
 */
sealed class SearchRequest {
    companion object {
        val Idle: SearchRequest get() = IdleSearch
        val Loading: SearchRequest get() = InitialSearch
        val Empty: SearchRequest get() = NoResultSearch
        fun SuccessResult(response: SearchResponse): SearchRequest =
            no.callelor.feature.map.mapfeatures.search.SuccessResult(response)
        fun SearchFailure(error: Exception): SearchRequest = GeometryRequest(error)
    }
}

/** A search is running. */
data object InitialSearch : SearchRequest()

/** Nothing searched. */
data object IdleSearch : SearchRequest()

/** The search found nothing. */
data object NoResultSearch : SearchRequest()

/** The search failed with [error]. */
data class GeometryRequest(val error: Exception) : SearchRequest()

typealias SearchOutcome = SearchRequest
typealias SearchUpdate = SearchRequest

/** The suggestions for the field [fieldKey]. */
data class SearchResults(val fieldKey: String, val values: List<String>)

typealias SearchSelection = SearchResults

/** The text of a search, as the result heading shows it. */
typealias SearchQuery = String

fun <T> ModelResult<T>.dataOrNull(): T? = (this as? Success<T>)?.data

fun MapSearchRepository.searchResults() = searchResults

suspend fun MapSearchRepository.onAction(action: MapSearchIntent) = handleIntent(action)

/** Starts the search form over: no criteria, no suggestions, no result. */
suspend fun MapSearchRepository.refresh() = handleIntent(ClearIntent)

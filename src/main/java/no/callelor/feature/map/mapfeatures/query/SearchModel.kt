package no.callelor.feature.map.mapfeatures.query

import no.callelor.feature.map.mapfeatures.search.AutoComplete
import no.callelor.feature.map.mapfeatures.search.SearchFieldChangeData
import no.callelor.feature.map.mapfeatures.search.query.ClearIntent
import no.callelor.feature.map.mapfeatures.search.query.FieldTextChanged
import no.callelor.feature.map.mapfeatures.search.query.GeometriesIntent
import no.callelor.feature.map.mapfeatures.search.query.SearchAction
import no.callelor.feature.map.mapfeatures.search.query.SearchTextIntent

/** Nothing searched yet, or a search running: the result area shows progress. */
data object InitialState : SearchState() {
    override fun toString(): String = "Initial"
}

/** No search asked for: the result area stays empty. */
data object IdleState : SearchState() {
    override fun toString(): String = "Idle"
}

/** One layer's search form: its fields in order and the button that runs the search. */
data class SearchType(val title: String, val fields: List<SearchField>, val submit: SearchSummary)

/** The search button: [action] is sent when it is pressed while [enabled]. */
data class SearchSummary(val enabled: Boolean, val label: String, val action: SearchAction)

/** One search hit; choosing it sends [action] (show its geometry). */
data class SearchHitItem(val action: SearchAction, val title: String, val subtitle: String)

/** One suggestion for a field: shown as [title] and [subtitle], applied as [value]. */
fun SearchOption(title: String, subtitle: String? = null, value: String): AutoComplete = AutoComplete(title, subtitle, value)

object SearchActions {
    val ClearSearch: SearchAction get() = ClearIntent
}

typealias SearchResultItem = SearchHitItem
typealias SearchResult = SearchHitItem
typealias SearchResultsState = ResultsState
typealias AutoCompleteResult = AutoComplete
typealias IntentData = SearchFieldChangeData
typealias FieldDescriptor = SearchFieldChangeData
typealias FieldSearch = SearchField
typealias SearchDetails = SearchType
typealias SearchInput = FieldTextChanged
typealias GeometryRef = SearchTextIntent
typealias GeometryModelRef = GeometriesIntent

val ResultsState.options: List<SearchHitItem> get() = searchResults

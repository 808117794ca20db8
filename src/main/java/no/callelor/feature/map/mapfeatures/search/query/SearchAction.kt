package no.callelor.feature.map.mapfeatures.search.query

import no.callelor.common.model.map.GeometriesModel
import no.callelor.design.ui.components.chips.ChipGroupState
import no.callelor.feature.map.mapfeatures.query.IdleState
import no.callelor.feature.map.mapfeatures.query.InitialState
import no.callelor.feature.map.mapfeatures.query.MapSearchUiModel
import no.callelor.feature.map.mapfeatures.query.NoResultState
import no.callelor.feature.map.mapfeatures.query.ResultsState
import no.callelor.feature.map.mapfeatures.query.SearchState
import no.callelor.feature.map.mapfeatures.query.SearchType
import no.callelor.feature.map.mapfeatures.query.FailedState
import no.callelor.feature.map.mapfeatures.search.SearchFieldChangeData

/** What the map search screen asks of its repository. */
sealed class SearchAction

/** New text in a field; [submit] when the text was chosen (a suggestion or the keyboard's action). */
data class FieldTextChanged(val field: SearchFieldChangeData, val value: String, val submit: Boolean) : SearchAction() {
    fun field(): SearchFieldChangeData = field
    fun value(): String = value
    fun submit(): Boolean = submit
}

/** The layer chip at [index] was chosen. */
data class ChipSelected(val index: Int) : SearchAction() {
    fun index(): Int = index
}

/** Show these geometries on the map. */
data class GeometriesIntent(val geometries: GeometriesModel) : SearchAction() {
    fun geometries(): GeometriesModel = geometries
}

/** Run the search with [query] as its text. */
data class SearchTextIntent(val query: String) : SearchAction() {
    fun query(): String = query
}

/** Drop the criteria, suggestions and result. */
data object ClearIntent : SearchAction()

typealias MapSearchIntent = SearchAction
typealias SelectIntent = ChipSelected
typealias MapSearchState = MapSearchUiModel
typealias SearchForm = SearchType
typealias ResultState = SearchState
typealias ResultIdle = IdleState
typealias ResultLoading = InitialState
typealias ResultList = ResultsState
typealias InfoResult = NoResultState
typealias ErrorResult = FailedState

/** The layer chips; null when the search has one layer only. */
val MapSearchState.chips: ChipGroupState?
    get() = segmentedButtonsUiModel?.let { choices ->
        ChipGroupState(choices.items.map { it.label }, choices.items.indices.filter { choices.items[it].selected }.toSet())
    }

val MapSearchState.form: SearchForm get() = currentSearchType
val MapSearchState.result: ResultState get() = searchState

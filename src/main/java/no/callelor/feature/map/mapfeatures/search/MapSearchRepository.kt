/*
 * Runs map search: each UI intent goes through handleIntent, which updates the stored criteria,
 * fetches suggestions, runs searches and sends map actions. State is held in four
 * MutableStateFlows: search status in updates, the chosen index, suggestions in resultsFlow and
 * criteria in selectionsFlow. Every search sends the current criteria along with its query, so
 * updateSelection must run before search. searchResults turns the service's state stream into UI
 * models through SearchCollector.
 */
package no.callelor.feature.map.mapfeatures.search

import kotlinx.coroutines.flow.transformLatest as c
import kotlinx.coroutines.flow.Flow as k
import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.common.FieldKey
import no.callelor.common.FieldValue
import no.callelor.common.Logger
import no.callelor.common.SearchCriteria
import no.callelor.common.model.ModelState
import no.callelor.common.model.feedback.ResultSink
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.Visibility
import no.callelor.feature.map.state.MapActions
import no.callelor.feature.map.state.SetVisibilityAction
import no.callelor.feature.map.state.SetAutoPanAction
import no.callelor.common.model.map.AutoPanMode
import no.callelor.feature.map.state.ShowGeometry
import no.callelor.feature.map.state.service.SearchService
import no.callelor.feature.map.mapfeatures.search.query.ClearIntent
import no.callelor.feature.map.mapfeatures.query.FeatureQueryHandler
import no.callelor.feature.map.mapfeatures.query.FieldType
import no.callelor.feature.map.mapfeatures.search.query.GeometriesIntent
import no.callelor.feature.map.mapfeatures.search.query.MapSearchIntent
import no.callelor.feature.map.mapfeatures.query.MapSearchUiModel
import no.callelor.feature.map.mapfeatures.query.SearchInput
import no.callelor.feature.map.mapfeatures.search.query.SearchTextIntent
import no.callelor.feature.map.mapfeatures.search.query.SelectIntent

class MapSearchRepository(
    val geometryFetcher: FeatureQueryHandler,
    val searchService: SearchService,
    private val actions: MapActions,
    private val resultSink: ResultSink
) {

    private val tag = "MapSearchRepository"

    /**
     * Starts at Idle; the cast widens the flow's type so Loading, Empty, SuccessResult and
     * SearchFailure can be emitted later.
     */
    val updates = MutableStateFlow(SearchUpdate.Idle as SearchUpdate)
    val indexFlow = MutableStateFlow(0)
    val resultsFlow = MutableStateFlow<SearchResults?>(null)
    /**
     * Keyed by the field's code, so new input for the same field replaces its earlier criterion
     * instead of adding a second one.
     */
    val selectionsFlow = MutableStateFlow(mapOf<String, SearchCriteria>())

    /**
     * transformLatest cancels the running collector when the service emits a new state, so only
     * the newest state becomes a UI model, with a fresh SearchCollector each time.
     */
    val searchResults: k<ModelState<out MapSearchUiModel>>
        get() = searchService.state().c { v -> SearchCollector(this@MapSearchRepository)(this, v) }

    suspend fun handleIntent(
        intent: MapSearchIntent
    ) {

        Logger.d(tag, "Intent: $intent")

        when (intent) {
            is SearchInput -> {
                // Stored first so the search below already includes this input. For an Int field
                // holding "12a", toInt fails, the error is caught and shown, and the old criterion
                // stays.
                updateSelection(intent)
                handleInput(intent)

                // Search right away when the input asks for it
                // and the field allows searching on select
                if (intent.submit() && intent.field().searchOnSelect() && inputAccepted(intent)) {
                    search(intent.field().key())
                }
            }
            is SelectIntent -> {
                indexFlow.emit(intent.index())
                // Picking an index drops all criteria, suggestions and status.
                reset()
            }
            is GeometriesIntent -> {
                showGeometry(intent.geometries())
            }
            is SearchTextIntent -> {
                search(intent.query())
            }
            ClearIntent -> reset()
        }
    }

    suspend fun clearSearch() {
        // Only hides map output; the flows keep their values.
        actions.perform(SetVisibilityAction(Visibility.Off))
    }

    private suspend fun showGeometry(model: GeometriesModel) {
        actions.perform(ShowGeometry(model))
    }

    private suspend fun search(query: String) {

        // Emitted before the call so observers can show progress; a failure replaces it with
        // SearchFailure.
        updates.emit(SearchUpdate.Loading)

        try {

            val searchResponse = searchService.search(
                query,
                selectionsFlow.value.values.toList())

            if (searchResponse.hits().isEmpty()) {
                updates.emit(SearchUpdate.Empty)
            } else {
                updates.emit(
                    SearchUpdate.SuccessResult(
                        searchResponse))
            }

            // Fetch geometry if there is only one result
            if (searchResponse.hits().size == 1) {

                val hit = searchResponse
                    .hits()
                    .first()

                val geo = geometryFetcher.loadGeometries(hit.geometry)
                showGeometry(geo)
            }

        } catch (e: Exception) {
            Logger.d(tag, "Failed to search", e)
            updates.emit(SearchUpdate.SearchFailure(e))
        }
    }

    private suspend fun handleInput(input: SearchInput) {

        // Show search suggestions
        if (input.field().suggestionSource().isNotBlank()) {
            try {

                val results = searchService.suggest(
                    input.field().key(),
                    input.value())

                // Tagged with the field's code so the consumer can match suggestions to their
                // field.
                resultsFlow.emit(
                    SearchResults(
                        input.field().code(),
                        results))

            } catch (e: Exception) {
                Logger.d(tag, "Failed to search", e)
            }
        }

    }

    private suspend fun updateSelection(input: SearchInput) {

        try {
            // Works on a copy, so the flow's current map stays unchanged until the new one is
            // emitted.
            val updatedSelections = selectionsFlow
                .value
                .toMutableMap()

            val categoryCode = input.field().code()
            val fieldKey = FieldKey(
                input.field().group(),
                input.field().name(),
                input.field().type().code())

            val fieldValue = when (input.field().type()) {

                FieldType.Int -> FieldValue(
                    number = input
                        .value()
                        .toInt()
                )
                FieldType.Text -> FieldValue(
                    text = input
                        .value()
                )
                // Keeps the text and also a number, falling back to 0: "0301" gives 301 and "Oslo"
                // gives 0.
                FieldType.Municipality -> FieldValue(
                    text = input
                        .value(),
                    number = input
                        .value()
                        .toIntOrNull() ?: 0)
            }

            updatedSelections[categoryCode] = SearchCriteria(
                fieldKey,
                fieldValue)

            // Emit Updated selections
            selectionsFlow.emit(updatedSelections)
        } catch (e: Exception) {
            Logger.d(tag, "Failed to read input", e)
            resultSink.showMessage(geometryFetcher.errorMessage())
        }
    }

    /**
     * Non-Int fields always pass. Int fields need a parsable value, so "42" passes and "4.2"
     * fails.
     */
    private fun inputAccepted(input: SearchInput): Boolean =
        input.field().type() != FieldType.Int || input.value().toIntOrNull() != null

    /**
     * Emitting a new empty map removes every criterion, so the next search sends only its query.
     */
    private suspend fun reset() {

        // Clear selections
        selectionsFlow.emit(mutableMapOf())

        // Clear auto complete
        resultsFlow.emit(null)

        updates.emit(
            SearchUpdate.Idle)
    }

    /** Stops the map following the device while searching, so a shown result stays in view. */
    suspend fun disableAutopan() {
        actions.perform(SetAutoPanAction(AutoPanMode.Off))
    }
}

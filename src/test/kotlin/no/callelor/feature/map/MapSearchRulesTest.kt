/*
 * Covers two parts of map search. FeatureQueryHandler.buildResult turns the configured search
 * types, the selected index, autocomplete suggestions, the municipality list and the current
 * criteria into the form model. MapSearchRepository turns intents into criteria in selectionsFlow
 * and a layer index in indexFlow, and runs searches through SearchService. FakeSearch records
 * every search so the tests can check what was sent. The last test also collects the
 * ArcGISEventChannel to see what the map is asked to highlight.
 */
package no.callelor.feature.map

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import no.callelor.common.ConfigSearch
import no.callelor.common.ConfigSearchField
import no.callelor.common.DataSource
import no.callelor.common.FieldKey
import no.callelor.common.FieldValue
import no.callelor.common.Municipalities
import no.callelor.common.Municipality
import no.callelor.common.PBMapSearchResult
import no.callelor.common.PBMapSearchResults
import no.callelor.common.PBMapSearchTypes
import no.callelor.common.SearchCriteria
import no.callelor.common.SearchResponse
import no.callelor.common.model.DataResult
import no.callelor.common.model.feedback.ResultSink
import no.callelor.common.model.resources.DataRepository
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feature.map.mapfeatures.query.FeatureQueryHandler
import no.callelor.feature.map.mapfeatures.query.FieldType
import no.callelor.feature.map.mapfeatures.query.IdleState
import no.callelor.feature.map.mapfeatures.query.InitialState
import no.callelor.feature.map.mapfeatures.query.NoResultState
import no.callelor.feature.map.mapfeatures.search.IdleSearch
import no.callelor.feature.map.mapfeatures.search.InitialSearch
import no.callelor.feature.map.mapfeatures.search.MapSearchRepository
import no.callelor.feature.map.mapfeatures.search.NoResultSearch
import no.callelor.feature.map.mapfeatures.search.SearchFieldChangeData
import no.callelor.feature.map.mapfeatures.search.SearchResults
import no.callelor.feature.map.mapfeatures.search.query.ChipSelected
import no.callelor.feature.map.mapfeatures.search.query.FieldTextChanged
import no.callelor.feature.map.mapfeatures.search.query.SearchTextIntent
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.feature.map.state.MapActions
import no.callelor.common.model.map.HighlightGeometry
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feature.map.state.service.SearchService

/** The map search form built from the search types, and how field text becomes search criteria. */
class MapSearchRulesTest {

    /**
     * Three fields of types muni, int and name. The municipality field has a blank title and the
     * gnr title starts lowercase, which the label assertions depend on. maxAutoCompleteResults 2
     * caps how many suggestions are shown.
     */
    private val property = ConfigSearch(
        autocompleteField = "matrikkel",
        buttonText = "Search properties",
        fields = listOf(
            ConfigSearchField(alias = "kommune", title = "", type = "muni"),
            ConfigSearchField(alias = "gnr", title = "farm number", type = "int"),
            ConfigSearchField(alias = "owner", title = "Owner", type = "name"),
        ),
        maxAutoCompleteResults = 2,
        title = "Property",
    )
    private val address = ConfigSearch(title = "Address", fields = listOf(ConfigSearchField(alias = "street", title = "Street", type = "text")))
    private val handler = FeatureQueryHandler(DataRepository(), GeometryCommonMapper())
    /**
     * Only "Bergen" contains "BER" when case is ignored; neither Oslo's name nor either code does.
     */
    private val municipalities = listOf(Municipality(code = "0301", name = "Oslo"), Municipality(code = "4601", name = "Bergen"))

    @Test
    fun buildsTheFormFromTheSearchTypes() = runBlocking {
        val criteria = mapOf("kommune" to SearchCriteria(FieldKey("kommune", "", "muni"), FieldValue(text = "BER")))
        // Index 0 selects the property type, and the suggestions belong to gnr by their first
        // argument.
        val model = handler.buildResult(IdleSearch, PBMapSearchTypes(listOf(property, address)), 0,
            SearchResults("gnr", listOf("11", "12", "13")), municipalities, criteria)
        val fields = model.currentSearchType.fields
        // "int" and "muni" have their own types; any other type is free text.
        assertEquals(listOf(FieldType.Municipality, FieldType.Int, FieldType.Text), fields.map { it.type })
        // A blank label falls back to the key; labels start with a capital.
        assertEquals(listOf("Kommune", "Farm number", "Owner"), fields.map { it.name })
        // Municipalities match the criterion on name or code, ignoring case.
        assertEquals(listOf("Bergen" to "4601"), fields[0].autoCompleteResults.map { it.title to it.valueToUse })
        // Suggestions go to their own field only, at most hintLimit of them.
        assertEquals(listOf("11", "12"), fields[1].autoCompleteResults.map { it.valueToUse })
        // The owner field gets nothing because the suggestions are keyed to gnr and the criterion
        // matches only the municipality field.
        assertTrue(fields[2].autoCompleteResults.isEmpty())
        // Two search types give two segmented buttons, and index 0 marks the first as selected.
        assertEquals(listOf(true, false), model.segmentedButtonsUiModel!!.items.map { it.selected })
        assertIs<IdleState>(model.searchState)
        val submit = model.currentSearchType.submit
        assertTrue(submit.enabled)
        assertEquals("Search properties", submit.label)
        // The submit action carries the type's title, while the label uses its buttonText.
        assertEquals(SearchTextIntent("Property"), submit.action)
    }

    @Test
    fun aSingleLayerHasNoChipsAndARunningSearchDisablesTheButton() = runBlocking {
        // With a single type there are no segmented buttons, and InitialSearch gives InitialState
        // with a disabled submit.
        val model = handler.buildResult(InitialSearch, PBMapSearchTypes(listOf(address)), 0, null, null, emptyMap())
        assertNull(model.segmentedButtonsUiModel)
        assertIs<InitialState>(model.searchState)
        assertFalse(model.currentSearchType.submit.enabled)
        // resolveLabel yields the title of the only search type.
        assertEquals("Address", handler.resolveLabel(PBMapSearchTypes(listOf(address))))
        assertEquals("No results", (handler.buildResult(NoResultSearch, PBMapSearchTypes(listOf(address)), 0, null, null, emptyMap()).searchState as NoResultState).message)
    }

    /**
     * Returns the given hits for every search and records each query with its criteria; state,
     * configuration and suggestions stay empty.
     */
    private class FakeSearch(private val hits: List<PBMapSearchResult>) : SearchService {
        val searches = mutableListOf<Pair<String, List<SearchCriteria>>>()
        override fun state(): Flow<DataResult<DataSource>> = emptyFlow()
        override fun configuration(): Flow<DataResult<Municipalities>> = emptyFlow()
        override suspend fun search(query: String, criteria: List<SearchCriteria>): SearchResponse =
            PBMapSearchResults(hits).also { searches += query to criteria }
        override suspend fun suggest(fieldKey: String, text: String): List<String> = emptyList()
    }

    /**
     * Builds change data under the search type "Property" and reuses the key for the three
     * name-like slots; only searchOnSelect and the field type vary between calls.
     */
    private fun field(key: String, type: FieldType, searchOnSelect: Boolean = false) =
        SearchFieldChangeData("Property", key, key, key, "", searchOnSelect, type)

    @Test
    fun fieldTextBecomesACriterionByTheFieldType() = runBlocking {
        val sink = ResultSink()
        val repository = MapSearchRepository(handler, FakeSearch(emptyList()), MapActions(ArcGISEventChannel()), sink)
        // The last argument false means typed text rather than a chosen suggestion, so none of
        // these calls searches.
        repository.handleIntent(FieldTextChanged(field("gnr", FieldType.Int), "12", false))
        repository.handleIntent(FieldTextChanged(field("kommune", FieldType.Municipality), "Oslo", false))
        repository.handleIntent(FieldTextChanged(field("owner", FieldType.Text), "Hansen", false))
        // Each criterion is reduced to its text and int parts. An Int field keeps only the number,
        // with empty text, while text fields keep the text with int 0.
        val values = repository.selectionsFlow.value.mapValues { (_, c) -> c.value_!!.text to c.value_!!.int }
        // A municipality keeps its text; its number is 0 unless the text is one.
        assertEquals(mapOf("gnr" to ("" to 12), "kommune" to ("Oslo" to 0), "owner" to ("Hansen" to 0)), values)
        repository.handleIntent(FieldTextChanged(field("kommune", FieldType.Municipality), "0301", false))
        // "0301" parses to 301: the int loses the leading zero, but the text keeps it.
        assertEquals("0301" to 301, repository.selectionsFlow.value.getValue("kommune").value_!!.let { it.text to it.int })
        // Text that is no number leaves the criteria as they were and tells the user.
        repository.handleIntent(FieldTextChanged(field("gnr", FieldType.Int), "12b", false))
        assertEquals(12, repository.selectionsFlow.value.getValue("gnr").value_!!.int)
        // The failure is reported through the ResultSink as the generic message.
        assertEquals("Something went wrong", sink.message.value?.text)
        // Choosing another layer drops every criterion.
        repository.handleIntent(ChipSelected(1))
        // ChipSelected(1) moves the index to the second type and resets the update state to
        // IdleSearch.
        assertEquals(1, repository.indexFlow.value)
        assertTrue(repository.selectionsFlow.value.isEmpty())
        assertEquals(IdleSearch, repository.updates.value)
    }

    @Test
    fun aChosenSuggestionSearchesAndShowsTheOnlyHit() = runBlocking {
        val point = """{"x":262000.0,"y":6649000.0,"spatialReference":{"wkid":25833}}"""
        val search = FakeSearch(listOf(PBMapSearchResult(title = "Storgata 1", geometry = point)))
        val map = ArcGISEventChannel()
        val shown = mutableListOf<ArcGISEvents>()
        // Starts undispatched so the collector is already subscribed when the repository emits the
        // highlight.
        val collecting = launch(start = CoroutineStart.UNDISPATCHED) { map.sharedFlow.collect { shown += it } }
        val repository = MapSearchRepository(handler, search, MapActions(map), ResultSink())
        // Without searchOnSelect a chosen suggestion only fills the field.
        repository.handleIntent(FieldTextChanged(field("street", FieldType.Text), "Storgata", true))
        assertTrue(search.searches.isEmpty())
        // With searchOnSelect a chosen suggestion searches at once, under the search type name
        // "Property", with a single criterion holding the chosen text.
        repository.handleIntent(FieldTextChanged(field("street", FieldType.Text, searchOnSelect = true), "Storgata 1", true))
        assertEquals("Property", search.searches.single().first)
        assertEquals("Storgata 1", search.searches.single().second.single().value_!!.text)
        // Lets the collector run and record the emitted event before the assertions read it.
        yield()
        // Exactly one event must arrive: a highlight of the single hit's geometry, parsed the same
        // way GeometryCommonMapper parses it.
        val geometry = (shown.single() as HighlightGeometry).geometries.geometries.single()
        assertEquals(GeometryCommonMapper().parse(point), geometry)
        // Cancels the collection, which never ends on its own, so runBlocking can return.
        collecting.cancel()
    }
}

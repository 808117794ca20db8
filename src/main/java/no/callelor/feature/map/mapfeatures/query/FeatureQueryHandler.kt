/*
 * Builds the UI model for a map feature search panel from a search request, a layer group and the
 * index of the chosen layer. buildResult turns the request into a SearchState through loadSource,
 * lists the group's layers as choices, and maps each field of the chosen layer to a FieldSearch
 * with hint values. Hints are municipality options filtered by the field's criteria text, or the
 * current selection's values capped by the layer's hint limit. The other methods fetch localized
 * text from the repository or parse geometry text through the mapper.
 */
package no.callelor.feature.map.mapfeatures.query

import no.callelor.common.SearchCriteria
import no.callelor.common.ValueOption
import no.callelor.common.SearchLayerGroup
import no.callelor.common.model.resources.DataRepository
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feature.map.mapfeatures.search.GeometryRequest
import no.callelor.feature.map.mapfeatures.search.IdleSearch
import no.callelor.feature.map.mapfeatures.search.InitialSearch
import no.callelor.feature.map.mapfeatures.search.NoResultSearch
import no.callelor.feature.map.mapfeatures.search.SearchQuery
import no.callelor.feature.map.mapfeatures.search.SearchRequest
import no.callelor.feature.map.mapfeatures.search.SearchSelection
import no.callelor.feature.map.mapfeatures.search.SuccessResult
import no.callelor.design.system.components.choice.ChoiceItem
import no.callelor.design.system.components.choice.ChoiceList
import resources.Res
import resources.geometry_search_text
import resources.no_results_text
import resources.query_text
import resources.search_title
import app.resources.Strings
import resources.errorText

class FeatureQueryHandler(
    private val repository: DataRepository,
    private val geometryMapper: GeometryCommonMapper
) {

    suspend fun buildResult(request: SearchRequest, layerGroup: SearchLayerGroup, selectedLayerIndex: Int, selection: SearchSelection?, municipalityOptions: List<ValueOption>?, criteriaMap: Map<String, SearchCriteria>): MapSearchUiModel {
        // selectedLayerIndex must lie within the group's layers, or this lookup throws.
        val layer = layerGroup.layers[selectedLayerIndex]
        // With exactly one layer, the model gets null instead of a layer chooser.
        val simpleMode = layerGroup.layers.size == 1
        val layerName = layer.name
        val layerLabel = repository.fetch(Res.string.search_title)
        val state = loadSource(request)

        val layerChoices = layerGroup.layers.mapIndexed { index, layerInfo ->
            val label = layerInfo.name
            val selected = index == selectedLayerIndex
            ChoiceItem(label, selected = selected)
        }
        val layersList = ChoiceList(layerChoices)
        val fields = layer.fields.map { field ->
            val fieldKey = field.key
            val criteria = criteriaMap[fieldKey]
            val fieldType = when (field.type) {
                "int" -> FieldType.Int
                "muni" -> FieldType.Municipality
                else -> FieldType.Text
            }

            val maxHints = layer.hintLimit

            // With no criteria for this field, every municipality option is kept. Otherwise an
            // option stays if its name or code contains the criteria text, ignoring case, so "osl"
            // keeps "Oslo". A null criteria value gives an empty pattern, which matches every
            // option. A null options list gives null, which becomes an empty list when the
            // FieldSearch is built.
            val fieldValues = if (fieldType == FieldType.Municipality) {
                val municipalities = municipalityOptions
                    ?.filter { option ->
                        if (criteria == null) true
                        else {
                            val pattern = criteria.value?.text ?: ""
                            option.name.contains(pattern, ignoreCase = true) ||
                                    option.code.contains(pattern, ignoreCase = true)
                        }
                    }
                    ?.map { option ->
                        SearchOption(option.name, option.code, option.code)
                    }
                municipalities
            } else {
                // Other fields get hints only when the current selection targets this field key,
                // and at most hintLimit of them. A limit of 5 with 8 selected values keeps the
                // first 5.
                if (selection?.fieldKey == fieldKey) {
                    val selectedValues = selection.values
                    selectedValues.take(maxHints.toInt()).map {
                        SearchOption(it, value = it)
                    }
                } else {
                    null
                }
            }
            // A blank label falls back to the key, and its first character is upper-cased, so
            // "name" becomes "Name". An empty result is kept as is.
            val fieldLabelRaw = field.label.ifBlank { field.key }
            val fieldLabel =
                fieldLabelRaw.takeIf { it.isNotEmpty() }
                    ?.replaceFirstChar { it.uppercase() }
                    ?: fieldLabelRaw
            // The descriptor keeps the raw label and key rather than the capitalized label, and
            // flags whether the layer has exactly one field.
            val mappedField = FieldDescriptor(
                layerName,
                fieldKey,
                field.label,
                field.key,
                layer.key,
                layer.fields.size == 1,
                fieldType
            )
            FieldSearch(fieldKey, fieldLabel, fieldValues ?: emptyList(), fieldType, mappedField)
        }

        // Every request except the initial one targets a geometry.
        val targetGeometry = request !is InitialSearch
        val mappedGroup = SearchSummary(targetGeometry, layer.description, GeometryRef(layerName))
        val searchDetails = SearchDetails(layerName, fields, mappedGroup)
        return MapSearchUiModel(
            layerLabel,
            state,
            if (simpleMode) null else layersList,
            searchDetails
        )
    }

    private suspend fun loadSource(request: SearchRequest): SearchState {
        // Each request kind maps to one state. The no-result and geometry requests carry fetched
        // text, and a GeometryRequest yields FailedState.
        return when (request) {
            is InitialSearch -> {
                InitialState
            }

            NoResultSearch -> {
                val noResultsLabel = repository.fetch(Res.string.no_results_text)
                NoResultState(noResultsLabel)
            }

            is GeometryRequest -> {
                val label = repository.fetch(Res.string.geometry_search_text)
                FailedState(label)
            }

            IdleSearch -> IdleState

            is SuccessResult -> {
                // Each hit's geometry text is parsed into a GeometriesModel the same way
                // loadGeometries does, and kept with the hit's title and cleaned subtitle.
                val listFeature = request.result.hits.map {
                    val geometries = geometryMapper.parse(it.geometry).toGeometriesModel()
                    // Escaped "<nil>" placeholders are shown as empty text
                    SearchHitItem(GeometryModelRef(geometries), it.title, it.subtitle.replace("&lt;nil&gt;", ""))
                }
                ResultsState(listFeature)
            }
        }
    }

    suspend fun resolveLabel(layerGroup: SearchLayerGroup): String {
        // Uses the same one-layer rule as buildResult. A single layer is labelled by its own name,
        // and larger groups by the shared search title.
        return if (layerGroup.layers.size == 1)
            layerGroup.layers[0].name
        else
            repository.fetch(Res.string.search_title)
    }

    fun loadGeometries(geometry: String): GeometriesModel {
        return geometryMapper.parse(geometry).toGeometriesModel()
    }

    /**
     * Returns whatever the repository yields for the query text formatted with this query, typed
     * as Any?.
     */
    fun fetchByQuery(query: SearchQuery): Any? {
        return repository.fetchFormatted(Res.string.query_text, query)
    }

    /** The message shown when a field's text cannot be read. */
    suspend fun errorMessage(): String = repository.fetch(Strings.errorText)
}

package no.callelor.feature.map.mapfeatures.search

import no.callelor.common.Municipalities
import no.callelor.common.Municipality
import no.callelor.common.PBMapSearchResult
import no.callelor.common.SearchResponse
import no.callelor.feature.map.mapfeatures.query.FieldType

// A search field as the repository reads it: [SearchFieldChangeData.searchId] names its search type
// (the search and suggestions run there), [SearchFieldChangeData.fieldId] is its criterion's key, [SearchFieldChangeData.alias] its label.
fun SearchFieldChangeData.key(): String = searchId
fun SearchFieldChangeData.code(): String = fieldId
fun SearchFieldChangeData.group(): String = fieldId
fun SearchFieldChangeData.name(): String = alias
fun SearchFieldChangeData.type(): FieldType = type
fun SearchFieldChangeData.suggestionSource(): String = autocompleteField
fun SearchFieldChangeData.searchOnSelect(): Boolean = doSearchOnAutoComplete

fun SearchResponse.hits(): List<PBMapSearchResult> = geometryResults

/** The municipalities a municipality field offers. */
val Municipalities.fields: List<Municipality> get() = codes

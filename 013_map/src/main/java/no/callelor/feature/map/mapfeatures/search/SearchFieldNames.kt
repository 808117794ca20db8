package no.callelor.feature.map.mapfeatures.search

import no.callelor.common.Municipalities
import no.callelor.common.Municipality
import no.callelor.common.PBMapSearchResult
import no.callelor.common.SearchResponse
import no.callelor.feature.map.mapfeatures.query.FieldType

// A search field as the repository reads it: [SearchFieldChangeData.fieldId] is the field's key in
// the search type (its criterion, its suggestions), [SearchFieldChangeData.alias] its label.
fun SearchFieldChangeData.key(): String = fieldId
fun SearchFieldChangeData.code(): String = fieldId
fun SearchFieldChangeData.group(): String = fieldId
fun SearchFieldChangeData.name(): String = alias
fun SearchFieldChangeData.type(): FieldType = type
fun SearchFieldChangeData.suggestionSource(): String = autocompleteField
fun SearchFieldChangeData.searchOnSelect(): Boolean = doSearchOnAutoComplete

fun SearchResponse.hits(): List<PBMapSearchResult> = geometryResults

/** The municipalities a municipality field offers. */
val Municipalities.fields: List<Municipality> get() = codes

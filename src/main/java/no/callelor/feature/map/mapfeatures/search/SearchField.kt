/*
 * One search input field, with its autocomplete suggestions and the data to send when its value
 * changes.
 */
package no.callelor.feature.map.mapfeatures.search

import no.callelor.feature.map.mapfeatures.query.FieldType

data class SearchField(
    val fieldId: String,
    val name: String,
    val autoCompleteResults: List<AutoComplete>,
    val type: FieldType,
    val intentData: SearchFieldChangeData,
)

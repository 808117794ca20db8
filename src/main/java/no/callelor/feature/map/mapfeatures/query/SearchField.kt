/*
 * Describes one search field: its id, name, type, intent data and autocomplete results.
 */
package no.callelor.feature.map.mapfeatures.query

data class SearchField(
    val fieldId: String,
    val name: String,
    val autoCompleteResults: List<AutoCompleteResult>,
    val type: FieldType,
    val intentData: IntentData
)

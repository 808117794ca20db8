/*
 * Context sent with a field change: the ids of the owning search and field, the field's metadata
 * and the doSearchOnAutoComplete flag.
 */
package no.callelor.feature.map.mapfeatures.search

import no.callelor.feature.map.mapfeatures.query.FieldType

data class SearchFieldChangeData(
    val searchId: String,
    val fieldId: String,
    val alias: String,
    val title: String,
    val autocompleteField: String,
    val doSearchOnAutoComplete: Boolean,
    val type: FieldType,
)

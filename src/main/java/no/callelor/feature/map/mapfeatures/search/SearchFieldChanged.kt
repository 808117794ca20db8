/*
 * Intent for a new field value, with autoCompleteClicked marking whether an autocomplete entry was
 * picked.
 */
package no.callelor.feature.map.mapfeatures.search

data class SearchFieldChanged(
    val data: SearchFieldChangeData,
    val value: String,
    val autoCompleteClicked: Boolean,
) : SearchIntent()

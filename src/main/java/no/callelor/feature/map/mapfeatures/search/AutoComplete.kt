/*
 * Describes one autocomplete suggestion, with its displayed title kept separate from valueToUse.
 */
package no.callelor.feature.map.mapfeatures.search

data class AutoComplete(
    val title: String,
    val subtitle: String? = null,
    val valueToUse: String,
)

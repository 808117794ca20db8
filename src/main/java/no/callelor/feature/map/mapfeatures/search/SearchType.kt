/*
 * One selectable kind of search, with its title, its input fields and its search button.
 */
package no.callelor.feature.map.mapfeatures.search

data class SearchType(
    val title: String,
    val fields: List<SearchField>,
    val searchButton: SearchButton
)

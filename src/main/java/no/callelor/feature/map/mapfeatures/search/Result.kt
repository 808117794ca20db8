/*
 * A search state holding the list of results a search returned.
 */
package no.callelor.feature.map.mapfeatures.search

data class Result(val searchResults: List<SearchResult>) : SearchState()

/*
 * One search result row, with its title, its subtitle and the intent attached to it.
 */
package no.callelor.feature.map.mapfeatures.search

data class SearchResult(val intent: SearchIntent, val title: String, val subTitle: String)

/*
 * Root of the search intents: ResetSearch, Search, SearchFieldChanged, SearchTypeSelected and
 * ShowGeometry extend it.
 */
package no.callelor.feature.map.mapfeatures.search

sealed class SearchIntent

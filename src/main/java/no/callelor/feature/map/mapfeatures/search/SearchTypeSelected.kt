/*
 * A search intent that selects a search type by its index.
 */
package no.callelor.feature.map.mapfeatures.search

data class SearchTypeSelected(val index: Int) : SearchIntent()

/*
 * A search state that carries a message for a search that found nothing.
 */
package no.callelor.feature.map.mapfeatures.search

data class NoResult(val message: String) : SearchState()

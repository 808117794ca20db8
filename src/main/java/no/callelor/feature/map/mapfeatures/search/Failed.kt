/*
 * A search state that carries a message describing a failed search.
 */
package no.callelor.feature.map.mapfeatures.search

data class Failed(val message: String) : SearchState()

/*
 * Root of the search states, which Failed, NoResult and Result extend.
 */
package no.callelor.feature.map.mapfeatures.search

sealed class SearchState

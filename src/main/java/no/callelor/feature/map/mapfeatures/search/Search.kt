/*
 * A search intent that names by searchId the search to run.
 */
package no.callelor.feature.map.mapfeatures.search

data class Search(val searchId: String) : SearchIntent()

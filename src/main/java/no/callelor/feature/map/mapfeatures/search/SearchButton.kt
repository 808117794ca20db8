/*
 * The search button's enabled flag, its label and the intent attached to it.
 */
package no.callelor.feature.map.mapfeatures.search

data class SearchButton(val enabled: Boolean, val buttonText: String, val intent: SearchIntent)

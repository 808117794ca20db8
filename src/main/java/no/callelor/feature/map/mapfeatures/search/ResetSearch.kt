/*
 * A search intent with no payload, kept as a single data object instance.
 */
package no.callelor.feature.map.mapfeatures.search

data object ResetSearch : SearchIntent()

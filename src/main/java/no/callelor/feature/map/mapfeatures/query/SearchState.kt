/*
 * Sealed base for FailedState, NoResultState and ResultsState, letting when expressions over it be
 * exhaustive.
 */
package no.callelor.feature.map.mapfeatures.query

sealed class SearchState

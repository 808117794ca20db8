/*
 * Singleton OperationResult case for when no result is held.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data object None : OperationResult()

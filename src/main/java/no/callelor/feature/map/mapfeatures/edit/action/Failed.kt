/*
 * An OperationResult that holds the message of a failed operation.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class Failed(val message: String) : OperationResult()

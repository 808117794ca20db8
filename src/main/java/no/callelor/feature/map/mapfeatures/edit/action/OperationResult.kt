/*
 * Sealed base for operation outcomes such as Failed, so a when over them can be exhaustive.
 */
package no.callelor.feature.map.mapfeatures.edit.action

sealed class OperationResult

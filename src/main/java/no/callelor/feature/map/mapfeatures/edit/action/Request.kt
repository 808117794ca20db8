/*
 * OperationResult case wrapping a RequestElevationData intent rather than finished results.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class Request(

    val intent: RequestElevationData
) : OperationResult()

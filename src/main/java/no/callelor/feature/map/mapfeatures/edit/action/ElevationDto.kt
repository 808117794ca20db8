/*
 * Holds one elevation value and whether it applies to a line.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.ElevationValue

data class ElevationDto(
    val elevation: ElevationValue,
    val isLine: Boolean
)

/*
 * Holds a latitude and longitude pair that kotlinx.serialization can encode and decode.
 */
package no.callelor.feltlogger.datasources.map

import kotlinx.serialization.Serializable

@Serializable
internal data class SmoothFilterResultDto(
    val lat: Double,
    val lng: Double,
)

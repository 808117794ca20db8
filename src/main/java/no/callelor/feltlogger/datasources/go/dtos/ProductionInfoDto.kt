package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/** An order's production so far (ProductionInfoJson): volumes produced and forwarded, in cubic metres. */
@Serializable
data class ProductionInfoDto(
    val orderId: String = "",
    val producedVolume: Double = 0.0,
    val forwardedVolume: Double = 0.0,
)

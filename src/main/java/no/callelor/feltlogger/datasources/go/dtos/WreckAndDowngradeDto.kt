package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/** The wrecked and downgraded volume of an order by assortment, as the native core gives it as JSON. */
@Serializable
data class WreckAndDowngradeDto(val items: List<Item>? = null) {
    @Serializable
    data class Item(
        val assortment: String = "",
        val wreckedVolume: Double = 0.0,
        val downgradedVolume: Double = 0.0,
    )
}

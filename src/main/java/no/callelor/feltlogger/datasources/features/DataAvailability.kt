package no.callelor.feltlogger.datasources.features

import no.callelor.common.Config
import no.callelor.library.model.LibraryActionType

/**
 * What an organisation's configuration enables: its feature keys ([enabledFeatures]) and the
 * settings its users can switch ([featureSet]), as read from the organisation's config.
 */
data class DataAvailability(
    val id: String = "",
    val enabledFeatures: List<String> = emptyList(),
    val featureSet: ClientFeatureSet? = null,
) {
    fun hasKeyFigures(): Boolean = has(LibraryActionType.KeyFigures)
    fun hasProductLines(): Boolean = has(LibraryActionType.ProductLines)
    fun hasMeasuringTickets(): Boolean = has(LibraryActionType.MeasuringTickets)
    fun hasWreckAndDowngrade(): Boolean = has(LibraryActionType.WreckAndDowngrade)
    fun hasCalculator(): Boolean = enabledFeatures.any { it.equals("OperatingCostEstimate", ignoreCase = true) }

    private fun has(type: LibraryActionType): Boolean = enabledFeatures.any { it.equals(type.name, ignoreCase = true) }

    companion object {
        /** The availability of the organisation [config] belongs to; [values] holds the user's own choices by setting id. */
        fun of(config: Config, values: Map<String, Boolean> = emptyMap()): DataAvailability = DataAvailability(
            id = config.orgNum,
            enabledFeatures = config.enabledfeatures,
            featureSet = ClientFeatureSet(config.settings.map { setting ->
                ClientFeature(
                    key = setting.id,
                    title = setting.title,
                    description = setting.subTitle,
                    value = values[setting.id]?.let(::FeatureValue),
                    defaultValue = setting.defaultValue?.let { FeatureValue(it.boolValue) },
                )
            }),
        )
    }
}

/** The settings an organisation lets its users switch. */
data class ClientFeatureSet(val features: List<ClientFeature>)

/** One switchable setting: the user's own [value] when set, else the organisation's [defaultValue]. */
data class ClientFeature(
    val key: String,
    val title: String,
    val description: String,
    val value: FeatureValue?,
    val defaultValue: FeatureValue?,
)

data class FeatureValue(val enabled: Boolean)

package no.callelor.feltlogger.features.identify2

import no.callelor.common.CollectionType
import no.callelor.common.ConfigCreateFeatureFromIdentify
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.feltlogger.viewmodels.GeometryKind
import no.callelor.feltlogger.viewmodels.GeometryMeasurement

/** The measurement of an identified feature as its layer entry shows it: "12.3 m" or "4.5 daa". */
internal fun toMeasurementInfo(measurement: GeometryMeasurement): String? = when (measurement.kind) {
    GeometryKind.LENGTH_METERS -> "%.1f m".format(measurement.value)
    GeometryKind.AREA_DAA -> "%.1f daa".format(measurement.value)
    else -> null
}

/** The layer an identified feature belongs to. */
internal data class IdentifiedLayer(val id: String, val name: String)

internal val IdentityItemEvent.layer: IdentifiedLayer get() = IdentifiedLayer(layerId, layerName)

// A create-from-identify button of the map config, by the names the identify uses: it applies to
// features of its source layer and creates a feature in its target layer.
internal val ConfigCreateFeatureFromIdentify.layerId: String get() = source
internal val ConfigCreateFeatureFromIdentify.itemId: String get() = target
internal val ConfigCreateFeatureFromIdentify.englishName: String get() = buttonText
internal val ConfigCreateFeatureFromIdentify.isLimitedToPolygon: Boolean get() = targetMode == CollectionType.ALL_POLYGON_COLLECTIONS
internal val ConfigCreateFeatureFromIdentify.isDisabled: Boolean get() = target.isBlank()

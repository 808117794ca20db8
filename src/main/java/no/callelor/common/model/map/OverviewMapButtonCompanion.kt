package no.callelor.common.model.map

import kotlinx.serialization.KSerializer

/**
 * Returns the kotlinx.serialization serializer of the nested OverviewMapButton type from a
 * top-level object.
 */
object OverviewMapButtonCompanion {
    fun serializer(): KSerializer<ArcGISEvents.IdentifyResult.IdentityItemEvent.OverviewMapButton> =
            ArcGISEvents.IdentifyResult.IdentityItemEvent.OverviewMapButton.serializer()
}

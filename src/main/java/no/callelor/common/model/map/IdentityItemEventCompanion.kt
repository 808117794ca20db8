/*
 * Supplies a default EditConfig and the kotlinx.serialization serializer for IdentityItemEvent.
 */
package no.callelor.common.model.map

import kotlinx.serialization.KSerializer

object IdentityItemEventCompanion {
    /**
     * Builds the config with two empty strings and all four flags false.
     */
    fun createDefaultEditConfig(): ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig =
            ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig(
                "",
                "",
                false,
                false,
                false,
                false,
            )

    fun serializer(): KSerializer<ArcGISEvents.IdentifyResult.IdentityItemEvent> =
            ArcGISEvents.IdentifyResult.IdentityItemEvent.serializer()
}

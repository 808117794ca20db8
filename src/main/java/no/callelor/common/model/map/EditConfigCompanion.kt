/*
 * Exposes the kotlinx.serialization serializer for the nested EditConfig type through a top-level
 * object.
 */
package no.callelor.common.model.map

import kotlinx.serialization.KSerializer

object EditConfigCompanion {
    fun serializer(): KSerializer<ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig> =
            ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig.serializer()
}

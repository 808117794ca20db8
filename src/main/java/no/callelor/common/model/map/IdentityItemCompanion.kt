/*
 * Builds an EditConfig whose positional arguments are two empty strings followed by four false
 * flags.
 */
package no.callelor.common.model.map

object IdentityItemCompanion {
    fun createDefaultEditConfig(): ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig {
        return ArcGISEvents.IdentifyResult.IdentityItemEvent.EditConfig(
            "",
            "",
            false,
            false,
            false,
            false
        )
    }
}

/*
 * Packs three per-organization maps into one ClientConfigurationData value, with no filtering or
 * merging.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.datasources.features.DataAvailability

/**
 * Builds [ClientConfigurationData] from the per-org maps.
 */
internal object ClientConfigurationCombiner {
    /**
     * Each map is passed through unchanged, so keys need not match across the three maps; the
     * function is suspend, yet it calls nothing that suspends.
     */
    suspend operator fun invoke(
        featuresByOrg: Map<String, DataAvailability>,
        sharePositionWithPlannerEnabledByOrg: Map<String, Boolean>,
        vsysIDEmailByOrg: Map<String, String>,
    ): ClientConfigurationData = ClientConfigurationData(
        featuresByOrg = featuresByOrg,
        sharePositionWithPlannerEnabledByOrg = sharePositionWithPlannerEnabledByOrg,
        vsysIDEmailByOrg = vsysIDEmailByOrg,
    )
}

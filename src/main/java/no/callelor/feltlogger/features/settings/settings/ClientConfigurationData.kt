/*
 * Holds per-organization feature availability, planner position-sharing flags and emails, each
 * keyed by an organization string.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.datasources.features.DataAvailability

data class ClientConfigurationData(
    val featuresByOrg: Map<String, DataAvailability>,
    val sharePositionWithPlannerEnabledByOrg: Map<String, Boolean>,
    val vsysIDEmailByOrg: Map<String, String>,
)

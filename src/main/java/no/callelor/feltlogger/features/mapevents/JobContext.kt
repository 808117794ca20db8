/*
 * Groups a nullable job identifier with create-feature configuration and default values for new
 * features.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.ConfigCreateFeatureFromIdentify

internal data class JobContext(
    val jobIdentifier: JobIdentifier?,
    val createFeatureOps: List<ConfigCreateFeatureFromIdentify>,
    val newFeatureDefaults: Map<String, String>,
)

/*
 * Pairs the create-feature-from-identify operations with the attribute defaults used for new
 * features.
 */
package no.callelor.feltlogger.datasources.map

import no.callelor.common.ConfigCreateFeatureFromIdentify

data class CreateFeatureFromIdentifyConfig(
    val ops: List<ConfigCreateFeatureFromIdentify>,
    val newFeatureDefaults: Map<String, String>
)

package no.callelor.feature.formengine.data

import no.callelor.common.EditConfig

/**
 * Default edit configuration: the first three flags enabled, the rest at their defaults.
 */
fun defaultEditConfig(): EditConfig = EditConfig(true, true, true)

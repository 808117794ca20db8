package no.callelor.feltlogger.features.navigation2

import no.callelor.feature.formengine.model.FormEngineTypes

/**
 * Form Engine screen.
 * @param type Which Form Engine flow to show.
 */
data class FormEngineKey(
    val type: FormEngineTypes,
) : NavScreenConfig

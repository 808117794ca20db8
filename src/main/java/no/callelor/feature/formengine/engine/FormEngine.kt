package no.callelor.feature.formengine.engine

import no.callelor.common.model.events.EventChannel
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.features.destinations.FormEngine as FormEngineDestination

/** The form engine as the job screens use it: opens a form by its id. */
class FormEngine(private val eventChannel: EventChannel) {
    fun load(formId: String) = eventChannel.navigate(FormEngineDestination(FormEngineTypes.FromViewModel(formId)))
}

/*
 * Wraps one FormEngineTypes value, so two instances are equal exactly when their types are equal.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feature.formengine.model.FormEngineTypes

data class FormEngine(val type: FormEngineTypes) : DefaultDestination()

/*
 * Short aliases and accessor extensions that give the form engine's state code plain names for
 * form, element, choice and field properties. Each one reads a single underlying property.
 */
package no.callelor.feature.formengine.state

import no.callelor.common.FormField
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.TextFormValue

typealias FormStateRepository = FormEngineRepository

/** A read-only form has nothing to save. */
internal fun FormEngineTypes.isExcluded(): Boolean = readOnlyMode

/**
 * The numeric element id is turned into a string key with toString.
 */
internal fun FormElement.fieldId(): String = elementId.toString()
internal fun FormElement.value(): Any? = currentValueAsObject
internal fun TextFormValue.text(): String? = value
internal fun FormEngineChoice.selected(): String? = selection

internal fun FormField.position(): Int = position
internal fun FormField.afterPosition(): Int = afterPosition

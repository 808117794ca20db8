package no.callelor.feature.formengine.builder

import no.callelor.common.Attribute
import no.callelor.common.AttributeSet
import no.callelor.common.FormField
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.FormValues
import no.callelor.feature.formengine.model.IntegerInput

internal val Attribute.id: Int get() = typeId
internal val AttributeSet.attributes: List<Attribute> get() = values
internal val FormField.index: Int get() = id

internal val FormElement.id: Int get() = elementId

/** The schema field an input writes; inputs made without one carry a negative id. */
internal val FormElement.field: Int? get() = elementId.takeIf { it >= 0 }

internal val IntegerInput.currentValueCopy: Long? get() = getCurrentValueCopy()

/** Sets the valid flag on a list the caller may not change. */
internal fun FormValues.setBooleanAttribute(attributes: List<Attribute>, fieldId: Int?, value: Boolean): List<Attribute> =
    setBooleanAttribute(attributes.toMutableList(), fieldId, value)

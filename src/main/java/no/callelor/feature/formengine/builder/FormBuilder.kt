/*
 * Turns an edited form back into a Feature. Stored attributes that no form element covers are kept
 * as they are, and each form element with a backing field and a value adds one attribute typed by
 * its input kind. The validation-error pair and the validity flag are then written onto the merged
 * list. Geometry and edit configuration pass through from the container unchanged.
 */
package no.callelor.feature.formengine.builder

import no.callelor.common.Attribute
import no.callelor.common.AttributeSet
import no.callelor.common.Feature
import no.callelor.feature.formengine.FormValues
import no.callelor.feature.formengine.data.FeatureContainer
import no.callelor.feature.formengine.model.BooleanChoiceInput
import no.callelor.feature.formengine.model.ChoiceFilter
import no.callelor.feature.formengine.model.DateInput
import no.callelor.feature.formengine.model.DateTimeInput
import no.callelor.feature.formengine.model.DecimalInput
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.StringInput
import no.callelor.feature.formengine.model.TextFormValue
import no.callelor.feature.formengine.model.TimestampInput

class FormBuilder {

    fun assemble(
        featureContainer: FeatureContainer,
        formItems: List<FormItem>,
        isValid: Boolean,
        validationErrors: ChoiceFilter?,
    ): Feature {
        // Only FormElement items take part, so any other FormItem neither writes an attribute nor
        // shields a stored one.
        val formElements = formItems.filterIsInstance<FormElement>()

        // A stored attribute is dropped when any form element shares its id, even one with no
        // backing field or no value, so clearing an input removes its attribute instead of keeping
        // the old one.
        val preservedAttributes = featureContainer.pbValues.attributes.filter { field ->
            formElements.none { it.id == field.id }
        }

        val formAttributes = formElements.mapNotNull { formElement -> 
            // Elements without a backing field produce no attribute
            if (formElement.field == null) return@mapNotNull null
            when (formElement){
                is TimestampInput -> formElement.valueMillis?.let { 
                    // Timestamps stay in milliseconds as a long, unlike the two date inputs below.
                    Attribute(formElement.id, longValue = it) 
                }
                is IntegerInput -> formElement.currentValueCopy?.let {
                    Attribute(formElement.id, longValue = it)
                }
                is DecimalInput -> formElement.currentValueCopy?.let {
                    Attribute(formElement.id, doubleValue = it)
                }
                is StringInput -> formElement.displayValue?.let { 
                    Attribute(formElement.id, stringValue = it) 
                }
                // Date values are stored as seconds
                is DateInput -> formElement.timestamp?.let {
                    // For example a timestamp of 86_400_000 becomes 86400.0, and a fraction of a
                    // second survives because the result is a double.
                    Attribute(formElement.id, doubleValue = it / 1000.0)
                }
                is DateTimeInput -> formElement.valueMillis?.let {
                    Attribute(formElement.id, doubleValue = it / 1000.0)
                }
                is TextFormValue -> formElement.displayValue?.let { 
                    Attribute(formElement.id, stringValue = it) 
                }
                is BooleanChoiceInput -> formElement.selectedValue?.let { Attribute(formElement.id, longValue = it) }
                is FormEngineChoice -> formElement.selection?.let { Attribute(formElement.id, stringValue = it) }
            } }
        // Null when the container has no field of this name, and that null is passed on to
        // setBooleanAttribute as is.
        val validationFieldId = FormValues.findField(
            featureContainer.pbFields, "_validSchema_Boolean"
        )?.index
        // Preserved attributes come first, followed by the form's own in form order.
        val filteredAttributes = (preservedAttributes + formAttributes).toMutableList()
        // Both parts are null when there is no validationErrors filter.
        var allAttributes = FormValues.setAttribute(
            filteredAttributes, 
            validationErrors?.left, 
            validationErrors?.right
        )
        allAttributes = FormValues.setBooleanAttribute(allAttributes, validationFieldId, isValid)

        return Feature(geometry = featureContainer.pbGeometry, attributes = AttributeSet(attributes = allAttributes), editConfig = featureContainer.editConfig)
    }
}

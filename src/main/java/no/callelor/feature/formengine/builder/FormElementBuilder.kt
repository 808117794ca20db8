/*
 * Turns a feature's schema fields and attribute values into the items the form screen shows. The
 * public build drops underscore-named fields, orders the rest with FormItemOrderComparator, and
 * pairs each field with its stored attribute and the user's latest entry. The private build then
 * picks the item type by FieldKind, and entered lets a user entry, even an empty one, win over the
 * stored value.
 */
package no.callelor.feature.formengine.builder

import no.callelor.common.Attribute
import no.callelor.common.FormField
import no.callelor.feature.formengine.FieldKind
import no.callelor.feature.formengine.FormValues
import no.callelor.feature.formengine.FormValues.codeLabels
import no.callelor.feature.formengine.data.FeatureContainer
import no.callelor.feature.formengine.model.BooleanChoice
import no.callelor.feature.formengine.model.BooleanChoiceInput
import no.callelor.feature.formengine.model.Choice
import no.callelor.feature.formengine.model.Choices
import no.callelor.feature.formengine.model.DateInput
import no.callelor.feature.formengine.model.DecimalInput
import no.callelor.feature.formengine.model.DomainFieldValue
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.ReadOnly
import no.callelor.feature.formengine.model.StringInput
import no.callelor.feature.formengine.model.TextFormValue
import no.callelor.feature.formengine.state.FormInputEntry
import no.callelor.feature.formengine.state.FormItemOrderComparator
import no.callelor.library.feature.common.format.DateFormatter
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/**
 * Builds a form's items from the schema, the stored values and what the user entered: one item
 * per field in schema order. Fields named "_…" hold the engine's own values and are not shown.
 */
class FormElementBuilder(private val dateFormatter: DateFormatter) {

    /**
     * userInput may hold several entries for one field. Only the last one counts, so later edits
     * replace earlier ones.
     */
    fun build(container: FeatureContainer, userInput: List<FormInputEntry>, editState: EditState): List<FormItem> {
        val attributes = container.pbValues.attributes
        return container.pbFields.fields
            .filterNot { it.name.startsWith("_") }
            .sortedWith(FormItemOrderComparator<FormField>())
            .map { field ->
                build(field, attributes, attributes.find { it.id == field.id }, userInput.lastOrNull { it.id == field.id }, editState)
            }
    }

    private fun build(
        field: FormField,
        attributes: List<Attribute>,
        stored: Attribute?,
        entry: FormInputEntry?,
        editState: EditState,
    ): FormItem {
        // The item counts as edited whenever the user has an entry for this field, even one that
        // empties it.
        val edited = entry != null
        // Falls back to the field name when the schema gives no alias.
        val alias = field.alias.ifEmpty { field.name }
        return when (FormValues.kindOf(field)) {
            // An entry whose value has the wrong type comes out as null through entered's safe
            // cast, not as the stored value.
            FieldKind.Int -> IntegerInput(
                field.id, field.name, alias, "", false, true, edited, editState, entered(entry, stored?.longValue), false,
                notes = null, negativeNumbersAllowed = false, codedValueNames = field.codeLabels(),
            )
            FieldKind.Boolean -> {
                // A value of 1 selects yes and 0 selects no. Any other value, or null, leaves both
                // choices unselected.
                val selected = entered(entry, stored?.longValue)
                BooleanChoiceInput(
                    field.id, field.name, alias, false, true, edited, editState, false, notes = null,
                    choices = listOf(BooleanChoice(ResourceProvider().fetchFormatted(PageStrings.yes), 1L, selected == 1L), BooleanChoice(ResourceProvider().fetchFormatted(PageStrings.no), 0L, selected == 0L)),
                )
            }
            FieldKind.String -> {
                val text = entered(entry, stored?.stringValue)
                // A field without coded values becomes free text. With coded values it becomes a
                // pick list, where each choice shows its label, or its code when the label is
                // empty.
                if (field.codedValues.isEmpty()) {
                    TextFormValue(field.id, field.name, alias, false, true, edited, editState, false, notes = null, value = text)
                } else {
                    val choices = Choices(field.codedValues.map { Choice(it.code, it.label.ifEmpty { it.code }) })
                    // The text is wrapped as a coded value as it stands, without checking that it
                    // matches one of the codes.
                    StringInput(
                        field.id, field.name, alias, false, true, edited, choices, editState,
                        text?.let { DomainFieldValue(it, choices) }, false, mustPickValue = true, notes = null,
                    )
                }
            }
            // Decimal fields stay text, read from the string value. Float fields use DecimalInput
            // with the double value.
            FieldKind.Decimal ->
                TextFormValue(field.id, field.name, alias, false, true, edited, editState, false, notes = null, value = entered(entry, stored?.stringValue))
            FieldKind.Float ->
                DecimalInput(field.id, field.name, alias, false, true, edited, editState, false, notes = null, value = entered(entry, stored?.doubleValue))
            // Stored as seconds, edited as milliseconds; 0 means not set.
            FieldKind.Date, FieldKind.BooleanDate -> {
                // For example, a stored 1700000000.0 seconds becomes 1700000000000 ms, while a
                // stored 0.0 becomes null and the date shows empty. A user entry is taken as
                // milliseconds unchanged.
                val millis = entered(entry, stored?.doubleValue?.takeIf { it != 0.0 }?.let { (it * 1000).toLong() })
                // The date is formatted only when there is a value, so an empty date has null
                // text.
                DateInput(field.id, field.name, alias, false, true, edited, editState, false, notes = null, value = millis, text = millis?.let(dateFormatter::format))
            }
            // Table and read-only fields get their text from FormValues.formatValue over the whole
            // attribute list and ignore any user entry.
            FieldKind.Table, FieldKind.ReadOnly -> ReadOnly(field.id, alias, FormValues.formatValue(field, attributes), true)
        }
    }

    /** The entered value when there is one (even if emptied), else the stored one. */
    private inline fun <reified T> entered(entry: FormInputEntry?, stored: T?): T? =
        if (entry != null) entry.value as? T else stored
}

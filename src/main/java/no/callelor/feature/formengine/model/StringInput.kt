/*
 * Text form element whose value is a FieldValue rather than a plain string. It forwards its shared
 * fields to FormElement, its validation defaults to AllGood, and it exposes a formatted string as
 * its current value.
 */
package no.callelor.feature.formengine.model

data class StringInput(
    val id: Int,
    val name: String,
    val alias: String,
    val required: Boolean,
    val visibleToUser: Boolean,
    val inputByUser: Boolean,
    val choices: Choices?,
    val editState: EditState,
    val currentValue: FieldValue?,
    val highlight: Boolean,
    val mustPickValue: Boolean,

    val validation: ValidationResult = AllGood,
    val notes: String?,
) : FormElement(
    id,
    name,
    alias,
    required,
    visibleToUser,
    inputByUser,
    editState,
    highlight,
    validation,
    notes
) {

    /**
     * Null when no value is set, otherwise the text that FieldValueFormatter.format returns.
     */
    val displayValue: String?
        get() = currentValue?.let { FieldValueFormatter.format(it) }

    /**
     * Generic access gets the formatted text, not the raw FieldValue.
     */
    override val currentValueAsObject get() = this.displayValue

}

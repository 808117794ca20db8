package no.callelor.feature.formengine.model

data class IntegerInput(
    val id: Int,
    val name: String,
    val alias: String,
    val hintText: String,
    val required: Boolean,
    val visibleToUser: Boolean,
    val inputByUser: Boolean,
    val editState: EditState,
    val currentValue: Long?,
    val highlight: Boolean,
    val validation: ValidationResult = AllGood,
    val notes: String?,

    /** @property negativeNumbersAllowed Are negative numbers allowed as values for this field */
    val negativeNumbersAllowed: Boolean,
    val codedValueNames: Map<Long, String>,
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
     * Long is immutable, so this returns the same value that currentValueAsObject exposes.
     */
    fun getCurrentValueCopy(): Long? = this.currentValue

    override val currentValueAsObject get() = this.currentValue

    // Name of the coded value when one is defined, otherwise the number itself
    val displayValue: String?
        get() = currentValue?.let {
            // With codedValueNames {3 to "Open"}, value 3 shows "Open", value 7 shows "7", and
            // null stays null.
            codedValueNames[it] ?: it.toString()
        }
}

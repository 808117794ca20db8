package no.callelor.feature.formengine.model

/**
 * An input backed by one schema field. Each input declares its own properties under the names
 * the constructor takes, so they are kept here under names of their own.
 */
sealed class FormElement(
    val elementId: Int,
    name: String,
    val elementAlias: String,
    val isRequired: Boolean,
    val isVisibleToUser: Boolean,
    /** The user has entered this value. */
    val edited: Boolean,
    val elementEditState: EditState,
    val isHighlighted: Boolean,
    val elementValidation: ValidationResult,
    val description: String?,
) : FormItem(name) {
    /** The value the field rules compare (Long, Double or String); null when empty. */
    abstract val currentValueAsObject: Any?

    /** Expected values are checked only once the field holds a value. */
    val checksExpected: Boolean get() = currentValueAsObject != null
}

/** Inputs typed as text. */
sealed class TextInput(
    id: Int, name: String, alias: String, required: Boolean, visible: Boolean, inputByUser: Boolean,
    editState: EditState, highlight: Boolean, validation: ValidationResult, notes: String?,
) : FormElement(id, name, alias, required, visible, inputByUser, editState, highlight, validation, notes)

/** Free text, or a number kept as text. */
data class TextFormValue(
    val id: Int,
    val name: String,
    val alias: String,
    val required: Boolean,
    val visible: Boolean,
    val inputByUser: Boolean,
    val editState: EditState,
    val highlight: Boolean,
    val validation: ValidationResult = AllGood,
    val notes: String?,
    val value: String?,
) : TextInput(id, name, alias, required, visible, inputByUser, editState, highlight, validation, notes) {
    val displayValue: String? get() = value
    override val currentValueAsObject get() = value
}

data class DecimalInput(
    val id: Int,
    val name: String,
    val alias: String,
    val required: Boolean,
    val visible: Boolean,
    val inputByUser: Boolean,
    val editState: EditState,
    val highlight: Boolean,
    val validation: ValidationResult = AllGood,
    val notes: String?,
    val value: Double?,
) : TextInput(id, name, alias, required, visible, inputByUser, editState, highlight, validation, notes) {
    val currentValueCopy: Double? get() = value
    override val currentValueAsObject get() = value
}

/** A date; [value] in epoch milliseconds, [text] as shown. */
data class DateInput(
    val id: Int,
    val name: String,
    val alias: String,
    val required: Boolean,
    val visible: Boolean,
    val inputByUser: Boolean,
    val editState: EditState,
    val highlight: Boolean,
    val validation: ValidationResult = AllGood,
    val notes: String?,
    val value: Long?,
    val text: String?,
) : FormElement(id, name, alias, required, visible, inputByUser, editState, highlight, validation, notes) {
    val timestamp: Long? get() = value
    override val currentValueAsObject get() = value
}

data class BooleanChoice(val label: String, val value: Long, val selected: Boolean)

/** Yes or no, stored as the value of the selected choice. */
data class BooleanChoiceInput(
    val id: Int,
    val name: String,
    val alias: String,
    val required: Boolean,
    val visible: Boolean,
    val inputByUser: Boolean,
    val editState: EditState,
    val highlight: Boolean,
    val validation: ValidationResult = AllGood,
    val notes: String?,
    val choices: List<BooleanChoice>,
) : FormElement(id, name, alias, required, visible, inputByUser, editState, highlight, validation, notes) {
    val selectedValue: Long? get() = choices.firstOrNull { it.selected }?.value
    override val currentValueAsObject get() = selectedValue
}

typealias BooleanInput = BooleanChoiceInput

/** One of a list of texts. */
data class FormEngineChoice(
    val id: Int,
    val name: String,
    val alias: String,
    val required: Boolean,
    val visible: Boolean,
    val inputByUser: Boolean,
    val editState: EditState,
    val highlight: Boolean,
    val validation: ValidationResult = AllGood,
    val notes: String?,
    val options: List<String>,
    val selection: String?,
) : FormElement(id, name, alias, required, visible, inputByUser, editState, highlight, validation, notes) {
    override val currentValueAsObject get() = selection
}

/** An input holding a point in time, in epoch milliseconds. */
interface TimeInput {
    val valueMillis: Long?
}

/** Stored as whole milliseconds. */
interface TimestampInput : TimeInput

/** Stored as seconds, like dates. */
interface DateTimeInput : TimeInput

package no.callelor.feature.formengine.model

/** A text field's value: free text, or one code of the field's coded values. */
sealed interface FieldValue

data class PlainFieldValue(val text: String) : FieldValue

data class DomainFieldValue(val code: String, val domain: Choices) : FieldValue

data class Choice(val code: String, val label: String)

/** The coded values a field may hold. */
data class Choices(val options: List<Choice>)

enum class FieldValueType { Plain, Domain }

object FieldValueFormatter {
    /** The text stored for a value: a coded value stores its code. */
    fun format(value: FieldValue): String = when (value) {
        is PlainFieldValue -> value.text
        is DomainFieldValue -> value.code
    }

    fun typeOf(value: FieldValue): FieldValueType =
        if (value is DomainFieldValue) FieldValueType.Domain else FieldValueType.Plain

    /** A coded value must match a code or a label of [domain]; any other text gives null. */
    fun fromText(text: String, domain: Choices?, type: FieldValueType): FieldValue? =
        if (type == FieldValueType.Domain && domain != null) {
            domain.options.firstOrNull { it.code == text || it.label == text }?.let { DomainFieldValue(it.code, domain) }
        } else {
            PlainFieldValue(text)
        }
}

/*
 * Classifies form fields into display kinds by data type and name suffix, renders stored attribute
 * values as display strings, and writes input back into a mutable attribute list. kindOf picks
 * formatValue's branch, so the order of its conditions decides how a field is shown. The setters
 * share one pattern: return early on null input, remove the first attribute with the same field
 * id, append the new one and return the same list they changed.
 */
package no.callelor.feature.formengine

import java.util.Date
import no.callelor.common.Attribute
import no.callelor.common.FeatureSchema
import no.callelor.common.FieldDataType
import no.callelor.common.FormField

/**
 * Logic for turning form field metadata and persisted feature attributes into typed values and
 * display strings, and for setting attribute values.
 */
object FormValues {
    /**
     * Conditions are checked top to bottom, so suffix-specific kinds must stay above the plain
     * type checks that would otherwise catch them.
     */
    fun kindOf(formField: FormField): FieldKind =
        when {
            // Must precede the `_date` check, since a name like `start_boolean_date` also ends in
            // `_date`.
            formField.dataType == FieldDataType.FLOAT &&
                formField.name.endsWith(
                    "_boolean_date",
                    ignoreCase = true,
                )
            -> FieldKind.BooleanDate

            formField.dataType == FieldDataType.INT && formField.name.endsWith("_boolean", ignoreCase = true) -> FieldKind.Boolean
            formField.dataType == FieldDataType.FLOAT &&
                formField
                    .name
                    .lowercase()
                    .endsWith("_date") -> FieldKind.Date

            // Digits are stripped before the suffix test, so `price_decimal3` becomes
            // `price_decimal` and matches.
            formField.dataType == FieldDataType.STRING && "${formField.name.lowercase().filter { !it.isDigit() }}".endsWith("_decimal") ->
                FieldKind.Decimal

            formField.dataType == FieldDataType.INT -> FieldKind.Int
            formField
                .dataType ==
                FieldDataType.STRING
            -> FieldKind.String

            formField.dataType == FieldDataType.FLOAT -> FieldKind.Float
            formField.dataType == FieldDataType.TABLE -> FieldKind.Table
            formField.dataType == FieldDataType.STRING_LIST -> FieldKind.ReadOnly
            else -> FieldKind.ReadOnly
        }

    /** Display string for a field's value in an overview row. `"<No value>"` if the field has no attribute. */
    fun formatValue(
        field: FormField,
        attributes: List<Attribute>,
    ): String {
        val attr = attributes.find { it.fieldId == field.id } ?: return "<No value>"
        // Lists are joined before kindOf is consulted, because kindOf maps STRING_LIST to
        // ReadOnly, which would read only stringValue.
        if (field.dataType == FieldDataType.STRING_LIST) {
            return attr.stringListValue?.values?.joinToString(", ") ?: ""
        }
        // A null from any branch becomes an empty string through the trailing elvis, so an unset
        // Date shows "" while an unset BooleanDate shows "Ikke satt".
        return when (kindOf(field)) {
            // Label lookup falls back from codedValues to additionalCodedValues to the raw stored
            // string.
            FieldKind.String ->
                field.codedValues.find { it.code == attr.stringValue }?.label
                    ?: field.additionalCodedValues.find { it.code == attr.stringValue }?.label
                    ?: attr.stringValue

            FieldKind.Int -> attr.integerValue?.let { field.codeLabels()[it] ?: it.toString() }
            FieldKind.Float -> attr.doubleValue?.toString()
            // Missing and 0 both mean "not set".
            FieldKind.BooleanDate ->
                attr
                    .toEpochMillis()
                    ?.let { Date(it).toString() } ?: "Ikke satt"
            FieldKind.Date -> attr.toEpochMillis()?.let { Date(it).toString() }
            // Only exactly 1 counts as true; 0, null or any other number shows "No".
            FieldKind.Boolean -> if (attr.integerValue == 1L) "Ja" else "No"
            FieldKind.Table -> ""
            FieldKind.Decimal -> {
                // Precision comes from the digits after the last `_decimal`, defaulting to 2: for
                // `amount_decimal3` and stored "12.5" the output is "12,500". A value that fails
                // to parse is shown as stored.
                val decimal =
                    field.name.lowercase().substringAfterLast("_decimal").filter {
                        it.isDigit()
                    }.toIntOrNull() ?: 2
                val value = attr.stringValue
                value
                    ?.toDoubleOrNull()
                    ?.let { String.format("%.${decimal}f", it).replace('.', ',') }
                    ?: value.orEmpty()
            }

            FieldKind.ReadOnly -> attr.stringValue
        } ?: ""
    }

    /** Coded-value id → label, for displaying INT field values. */
    fun FormField.codeLabels(): Map<Long, String> =
        codedValues
            .orEmpty()
            .mapNotNull { codedValue ->
                codedValue.code.toLongOrNull()?.let { id ->
                    val label = codedValue.label
                    // Codes that do not parse as Long and entries without a label are dropped; if
                    // two codes share an id, toMap keeps the later one.
                    if (label.isNullOrEmpty()) null else id to label
                }
            }.toMap()

    /** Date value as epoch millis: values within ±1e10 are taken as seconds, larger ones as millis; 0/missing → null. */
    private fun Attribute.toEpochMillis(): Long? {
        // doubleValue wins over integerValue when both are present.
        val raw = doubleValue ?: integerValue?.toDouble() ?: return null
        if (raw == 0.0) return null
        // Example: 1.7e9 lies inside ±1e10, so it is taken as seconds and becomes
        // 1_700_000_000_000 ms; 1.7e12 is already millis.
        return if (raw > -1e10 && raw < 1e10) (raw * 1000).toLong() else raw.toLong()
    }

    fun setAttribute(
        attributes: MutableList<Attribute>,
        fieldId: Int?,
        value: String?,
    ): List<Attribute> {
        // A null field id or value leaves the list untouched and returns it as is.
        fieldId ?: return attributes
        value ?: return attributes
        // Only the first attribute with this field id is removed, and the replacement goes to the
        // end, so list order changes.
        attributes
            .indexOfFirst {
                it.fieldId == fieldId
            }.let { index -> if (index != -1) attributes.removeAt(index) }
        attributes.add(
            Attribute(
                fieldId = fieldId,
                stringValue = value,
            ),
        )
        return attributes
    }

    fun setFieldValue(
        attributes: MutableList<Attribute>,
        field: FormField?,
        value: String?,
    ): List<Attribute> {
        field ?: return attributes
        value ?: return attributes
        // A value that does not parse for the field's type yields null, and the list is returned
        // unchanged.
        val attribute: Attribute? =
            when (field.dataType) {
                FieldDataType.STRING ->
                    Attribute(
                        fieldId = field.id,
                        stringValue = value,
                    )

                FieldDataType.INT ->
                    value.toLongOrNull()?.let {
                        Attribute(
                            fieldId = field.id,
                            integerValue = it,
                        )
                    }

                // A comma decimal separator is accepted, so "3,5" is stored as 3.5.
                FieldDataType.FLOAT ->
                    value.replace(',', '.').toDoubleOrNull()?.let {
                        Attribute(
                            fieldId = field.id,
                            doubleValue = it,
                        )
                    }

                FieldDataType.BLOB, FieldDataType.TABLE, FieldDataType.STRING_LIST -> null
            }
        if (attribute == null) return attributes
        attributes
            .indexOfFirst {
                it.fieldId == field.id
            }.let { index -> if (index != -1) attributes.removeAt(index) }
        attributes.add(attribute)
        return attributes
    }

    /**
     * Stores 1 or 0, matching formatValue's Boolean branch, which shows "Ja" only for 1.
     */
    fun setBooleanAttribute(
        attributes: MutableList<Attribute>,
        fieldId: Int?,
        value: Boolean,
    ): List<Attribute> {
        fieldId ?: return attributes
        attributes
            .indexOfFirst {
                it.fieldId == fieldId
            }.let { index -> if (index != -1) attributes.removeAt(index) }
        attributes.add(
            Attribute(
                fieldId = fieldId,
                integerValue = if (value) 1L else 0L,
            ),
        )
        return attributes
    }

    /** Resolve a field by name (e.g. `"_orderId"`) within a form schema; null if absent. */
    fun findField(
        formSchema: FeatureSchema,
        key: String,
    ): FormField? = formSchema.fields.find { it.name.contentEquals(key) }
}

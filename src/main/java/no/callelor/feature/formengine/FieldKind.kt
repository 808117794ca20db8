package no.callelor.feature.formengine

/** How a schema field is shown and edited, from its data type and name suffix. */
enum class FieldKind { BooleanDate, Boolean, Date, Decimal, Int, String, Float, Table, ReadOnly }

package no.callelor.feltlogger.ui

/**
 * Pairs a label with its value; equality covers both fields.
 */
data class NameAndValue(val name: String, val value: String)

/** The value, under the name the job card gives it. */
val NameAndValue.code: String get() = value

package no.callelor.feltlogger.ui

/**
 * Pairs a label with its value; equality covers both fields.
 */
data class NameAndValue(val name: String, val value: String)

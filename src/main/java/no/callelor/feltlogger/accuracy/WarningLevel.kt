/*
 * Warning message with a value; its type defaults to error.
 */
package no.callelor.feltlogger.accuracy

data class WarningLevel(
    val value: Double = 0.0,
    val message: String,
    val type: String = WarningType.Error.value)

/*
 * Formats an optional volume as a whole number, or empty text for null.
 */
package no.callelor.feltlogger.plan

object VolumeFormat {
    /**
     * Rounds half up, so 2.5 gives "3".
     */
    fun formatWholeNumber(value: Double?) = value?.let { "%.0f".format(it) } ?: ""
}

/*
 * Formats a volume in cubic metres, using the locale's decimal separator.
 */
package no.callelor.feltlogger.features.map.format

import java.util.Locale

object VolumeFormatter {
    // One decimal for non-whole values below 10, otherwise no decimals
    fun format(volume: Double, locale: Locale): String {
        val rounded = Math.rint(volume * 10) / 10
        val formatted = if (rounded < 10 && rounded != Math.floor(rounded)) {
            String.format(locale, "%.1f", rounded)
        } else {
            // Formats the unrounded volume: for example, 4.96 rounds to 5.0, which is whole, so
            // this branch prints "5".
            String.format(locale, "%.0f", volume)
        }
        return "$formatted m³"
    }
}

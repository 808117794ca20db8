/*
 * Formats a byte count in 1024-based units with two decimals; zero or negative gives "0 B".
 */
package no.callelor.feltlogger.plan

import kotlin.math.ln
import kotlin.math.pow

object ByteSizeFormat {
    fun formatByteSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        // 1536 bytes: exponent 1, value 1.5, so "1.50 KB".
        val exp = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
        val value = bytes / 1024.0.pow(exp.toDouble())
        return "%.2f %s".format(value, units[exp])
    }
}

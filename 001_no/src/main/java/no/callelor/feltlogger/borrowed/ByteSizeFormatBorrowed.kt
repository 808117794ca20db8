package no.callelor.feltlogger.plan

import kotlin.math.ln
import kotlin.math.pow

// Borrowed by the settings jobs (plan/ByteSizeFormat.kt is the real one: delete this file when the
// plan package is in the build): the same object.
object ByteSizeFormat {
    fun formatByteSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        val exp = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
        val value = bytes / 1024.0.pow(exp.toDouble())
        return "%.2f %s".format(value, units[exp])
    }
}

/*
 * Pairs a control file's name with its raw byte contents.
 */
package no.callelor.feltlogger.controlfile

data class ReminderControlFile(
    val fileName: String,
    val bytes: ByteArray,
)

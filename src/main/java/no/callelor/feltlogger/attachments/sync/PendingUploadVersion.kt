package no.callelor.feltlogger.attachments.sync

/**
 * File name and last-changed time of an attachment that is only stored in the app.
 */
data class PendingUploadVersion(val fileName: String, val lastChanged: Long)

package no.callelor.feltlogger.attachments.sync

import no.callelor.feltlogger.config.AttachmentLocalDb

/** How an attachment sync with SkogData ended. */
enum class AttachmentSyncStatus { ConnectedToSkogData, NotConnected }

/**
 * Whether the server's copy, changed at [lastModified] (epoch milliseconds), is newer than this
 * local record; a missing record is always out of date.
 */
fun AttachmentLocalDb?.isOutdated(lastModified: Long): Boolean = this == null || lastChanged < lastModified

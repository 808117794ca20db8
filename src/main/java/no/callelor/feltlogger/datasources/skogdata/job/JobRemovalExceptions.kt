package no.callelor.feltlogger.datasources.skogdata.job

import no.callelor.feltlogger.attachments.sync.PendingUploadVersion
import no.callelor.feltlogger.config.AttachmentLocalDb

/** A job is not removed while [attachments] wait for upload; [pendingIds] names them for a removal that discards them. */
class PendingAttachmentsException(
    val attachments: List<AttachmentLocalDb>,
    val pendingIds: Set<PendingUploadVersion>,
) : Exception("${attachments.size} attachments wait for upload")

/** The core keeps changes of the job that are not sent; removing it from the server would lose them. */
class UnsentChangesException(message: String) : Exception(message)

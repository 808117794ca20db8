package no.callelor.feltlogger.features.job.attachments

import no.callelor.feltlogger.config.AttachmentLocalDb

/** An [AttachmentLocalDb] together with whether its file exists locally. */
data class Attachement(val attachmentDb: AttachmentLocalDb, val onDisk: Boolean)

/*
 * Builds a local database record for an attachment known only from server metadata, tagged as
 * residing on the server and stamped with the current time.
 */
package no.callelor.feltlogger.attachments.sync

import java.util.Date
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.go.dtos.AttachmentInfoDto
import no.callelor.feltlogger.datasources.targets.AttachmentLocation

fun createAttachment(
    attachment: AttachmentInfoDto,
    orgId: String,
    orderId: String
): AttachmentLocalDb {
    // The path fields start empty and rpiDate starts null because nothing is stored locally yet,
    // and lastChanged takes epoch milliseconds.
    return AttachmentLocalDb(
        orgNum = orgId,
        orderId = orderId,
        fileName = attachment.fileName,
        fileId = attachment.fileId,
        path = "",
        localPath = "",
        ssid = "",
        syncStatus = AttachmentLocation.SERVER,
        rpiDate = null,
        lastChanged = Date().time
    )
}

package no.callelor.feltlogger.datasources.attachments

import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.datasources.skogdata.job.Rows
import no.callelor.feltlogger.datasources.targets.AttachmentLocation

/**
 * The attachments of the jobs on this machine, one row per order and file name, kept in [file]
 * (attachments.json in the app's data folder).
 */
class AttachmentRepository(private val file: File) {
    private val serializer = ListSerializer(AttachmentLocalDb.serializer())
    private var rows: List<AttachmentLocalDb> =
        if (file.isFile) Json.decodeFromString(serializer, file.readText()) else emptyList()

    private fun write(change: (List<AttachmentLocalDb>) -> List<AttachmentLocalDb>) = synchronized(this) {
        rows = change(rows)
        file.absoluteFile.parentFile?.mkdirs()
        file.writeText(Json.encodeToString(serializer, rows))
    }

    fun getAttachments(orgNum: String, orderId: String): List<AttachmentLocalDb> =
        rows.filter { it.orgNum == orgNum && it.orderId == orderId }

    fun getAttachment(orgNum: String, orderId: String, fileId: String): AttachmentLocalDb? =
        getAttachments(orgNum, orderId).firstOrNull { it.fileId == fileId }

    fun getAll(): List<AttachmentLocalDb> = rows

    /** Stores [attachment] in place of the order's row of the same file name; returns it. */
    fun save(attachment: AttachmentLocalDb): AttachmentLocalDb {
        write { all -> all.filterNot { it.sameFile(attachment) } + attachment }
        return attachment
    }

    fun update(attachment: AttachmentLocalDb) = save(attachment)
    fun updateAttachment(attachment: AttachmentLocalDb) = save(attachment)
    fun insertAttachment(attachment: AttachmentLocalDb, location: AttachmentLocation) = save(attachment.copy(syncStatus = location))

    fun delete(attachment: AttachmentLocalDb) = write { all -> all.filterNot { it.sameFile(attachment) } }

    // The rows as a job's pending uploads are read and dropped with it.
    fun get(orgNum: String, orderId: String): Rows<AttachmentLocalDb> = Rows(getAttachments(orgNum, orderId))
    fun remove(orgNum: String, orderId: String) = write { all -> all.filterNot { it.orgNum == orgNum && it.orderId == orderId } }
    fun clearOrganization(orgNum: String) = write { all -> all.filterNot { it.orgNum == orgNum } }

    private fun AttachmentLocalDb.sameFile(other: AttachmentLocalDb) =
        orgNum == other.orgNum && orderId == other.orderId && fileName == other.fileName
}

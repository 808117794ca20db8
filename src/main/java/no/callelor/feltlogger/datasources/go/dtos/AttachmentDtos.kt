package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable
import okio.ByteString

/** An attachment of an order on the server (ContractorOrderAttachmentListJson); [lastModified] in epoch milliseconds. */
@Serializable
data class AttachmentInfoDto(val fileId: String, val fileName: String, val lastModified: Long = 0L)

/** An attachment's content, downloaded or about to be stored. */
data class AttachmentUpload(val fileId: String, val fileName: String, val content: ByteString)

typealias RemoteAttachment = AttachmentUpload

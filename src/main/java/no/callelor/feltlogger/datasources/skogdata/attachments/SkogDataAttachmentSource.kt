/*
 * Lists, uploads and downloads a contractor order's attachments through the initializer's data
 * source, wrapping each call in ApiRequests.execute under its own name. Listing decodes a JSON
 * string with the given JsonProvider. Upload and download send typed request messages with their
 * adapters.
 */
package no.callelor.feltlogger.datasources.skogdata.attachments

import java.io.File
import java.net.URLConnection
import kotlinx.serialization.builtins.ListSerializer
import no.callelor.api.ApiRequests
import no.callelor.common.BooleanResponse
import no.callelor.common.DownloadContractorOrderAttachmentFileRequest
import no.callelor.common.DownloadContractorOrderAttachmentFileResponse
import no.callelor.common.Logger
import no.callelor.common.UploadContractorOrderAttachmentRequest
import no.callelor.common.value
import no.callelor.feltlogger.datasources.go.dtos.AttachmentInfoDto
import no.callelor.feltlogger.datasources.go.dtos.AttachmentUpload
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.remote.JsonProvider
import no.callelor.feltlogger.datasources.remote.dataSource

/** An order's attachments on the SkogData server, through the native core. */
class SkogDataAttachmentSource(private val initializer: GoInitializer, private val json: JsonProvider) {
    /**
     * Tag for the log line that markAllDownloaded writes.
     */
    private val tag = "SkogDataAttachmentSource"

    suspend fun getAttachments(orgNum: String, orderId: String): List<AttachmentInfoDto> =
        ApiRequests.execute("contractorOrderAttachmentList") {
            // The data source returns the list as a JSON string, which is decoded here into
            // AttachmentInfoDto values.
            json.json.decodeFromString(
                ListSerializer(AttachmentInfoDto.serializer()),
                initializer.dataSource.getContractorOrderAttachmentList(orgNum, orderId),
            )
        }

    /** Uploads the file at [localPath] as the order's attachment [fileName]; whether the server took it. */
    suspend fun upload(orgNum: String, orderId: String, localPath: String, fileName: String): Boolean =
        ApiRequests.execute("uploadContractorOrderAttachment") {
            // The MIME type is guessed from the file name's extension, so photo.jpg gives
            // image/jpeg, and an unknown extension falls back to application/octet-stream.
            initializer.dataSource.runRequest(
                "UploadContractorOrderAttachment",
                UploadContractorOrderAttachmentRequest(
                    orgNum = orgNum,
                    fileName = fileName,
                    filePath = localPath,
                    orderId = orderId,
                    mimeType = URLConnection.guessContentTypeFromName(File(localPath).name) ?: "application/octet-stream",
                ),
                UploadContractorOrderAttachmentRequest.ADAPTER,
                BooleanResponse.ADAPTER,
            ).value
        }

    /**
     * Fetches one attachment's bytes by file id; fileName only labels the result and the error
     * message.
     */
    suspend fun downloadAttachment(orgNum: String, fileId: String, fileName: String): AttachmentUpload {
        val reply = ApiRequests.execute("downloadContractorOrderAttachmentFile") {
            initializer.dataSource.runRequest(
                "DownloadContractorOrderAttachmentFile",
                DownloadContractorOrderAttachmentFileRequest(orgNum, fileId),
                DownloadContractorOrderAttachmentFileRequest.ADAPTER,
                DownloadContractorOrderAttachmentFileResponse.ADAPTER,
            )
        }
        // A non-empty Failure text means the download failed, and check throws an
        // IllegalStateException carrying it instead of returning the data.
        check(reply.Failure.isEmpty()) { "Download of $fileName failed: ${reply.Failure}" }
        return AttachmentUpload(fileId, fileName, reply.data_)
    }

    /**
     * Sends and stores nothing; it only writes a log line.
     */
    fun markAllDownloaded(orgNum: String, orderId: String) {
        Logger.info(tag, "All attachments of $orgNum/$orderId are on this machine")
    }
}

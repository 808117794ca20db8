/*
 * Uploads a control file's bytes to the server together with organisation number, ssid, cpuid and
 * path, logging the file name under the NotesStore tag before each call.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.Logger
import no.callelor.common.UploadControlFileRequest
import okio.ByteString.Companion.toByteString

internal class ControlFileUpload(
    private val notesStore: NotesStore, private val fileName: String, private val fileBytes: ByteArray,
    private val orgNum: String, private val ssid: String, private val cpuid: String, private val path: String
) {
    suspend operator fun invoke(): EmptyResponse {
        Logger.log(notesStore.tag, "Uploading control file: $fileName")
        // The file name is only logged and not sent; errors from the call reach the caller, and
        // success yields an EmptyResponse.
        return notesStore.apiProvider.client
            .call<UploadControlFileRequest, EmptyResponse>(
                "UploadControlFile",
                UploadControlFileRequest(orgNum, fileBytes.toByteString(), ssid, cpuid, path),
                UploadControlFileRequest.ADAPTER, EmptyResponse.ADAPTER
            )
    }
}

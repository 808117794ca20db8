/*
 * Asks the server for the machine key that belongs to a control file, sending the file name and
 * bytes, and runs that request inside ApiRequests.execute under the label
 * machineKeyFromControlFile.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.ControlFileRequest
import no.callelor.common.Logger
import no.callelor.common.MachineKeyResponse
import okio.ByteString.Companion.toByteString

internal class MachineKeyLookup(private val notesStore: NotesStore, private val fileName: String, private val byteArray: ByteArray) {
    // Yields null when the request or reading its response fails.
    suspend fun getMachineKey() =
        ApiRequests.execute("machineKeyFromControlFile") {
            // Catching here keeps any exception from reaching ApiRequests.execute; the error is
            // logged and the block's value becomes null.
            try {
                // Unlike the reminder check, this request is built without an organisation number.
                val response = notesStore.apiProvider.client.call<ControlFileRequest, MachineKeyResponse>(
                    "MachineKeyFromControlFile",
                    ControlFileRequest(fileName, byteArray.toByteString()),
                    ControlFileRequest.ADAPTER, MachineKeyResponse.ADAPTER
                )
                // The key is logged first, and the also call then returns it unchanged as the
                // block's value.
                response.machineKey
                    .also { Logger.log(notesStore.tag, "Machine id from file: $it") }
            } catch (e: Exception) {
                Logger.log(notesStore.tag, "Failed to get machine id from control file", e)
                null
            }
        }
}

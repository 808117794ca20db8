/*
 * Asks the server, through the API client held by NotesStore, whether a control file reminder
 * should be shown for a given file name, file contents and organisation number.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.ControlFileReminder
import no.callelor.common.ControlFileRequest
import okio.ByteString.Companion.toByteString

internal class ControlFileReminderCheck(private val notesStore: NotesStore, private val byteArray: ByteArray, private val fileName: String, private val orgNum: String) {
    /**
     * Each invoke makes one call and returns the decoded ControlFileReminder; errors from the call
     * are not caught here.
     */
    suspend operator fun invoke() =
        notesStore.apiProvider.client
            .call<ControlFileRequest, ControlFileReminder>(
                "ShouldShowControlFileReminder",
                ControlFileRequest(fileName, byteArray.toByteString(), orgNum),
                ControlFileRequest.ADAPTER, ControlFileReminder.ADAPTER
            )
}

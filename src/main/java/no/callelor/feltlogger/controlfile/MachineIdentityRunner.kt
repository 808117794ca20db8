/*
 * Loads the newest control file, extracts an identity and stores it, passing every failure except
 * cancellation, including a null or blank identity, to onFailure.
 */
package no.callelor.feltlogger.controlfile

import java.util.concurrent.CancellationException

suspend fun resolveMachineIdentity(
    prepare: suspend () -> Unit,
    loadNewestControlFile: suspend () -> ReminderControlFile,
    extractIdentity: suspend (ReminderControlFile) -> String?,
    storeIdentity: suspend (ReminderControlFile, String) -> Unit,
    onFailure: (Exception) -> Unit,
) {
    // Called outside the try, so its exceptions reach the caller rather than onFailure.
    prepare()

    try {
        val file = loadNewestControlFile()
        val identity = extractIdentity(file)
        if (identity.isNullOrBlank()) {
            throw IllegalStateException("Could not extract machine identity from ${file.fileName}")
        }
        storeIdentity(file, identity)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (failure: Exception) {
        onFailure(failure)
    }
}

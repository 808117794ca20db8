package no.callelor.feltlogger.domain.controlfile.upload

import no.callelor.common.Logger

/**
 * Uploads a control file, then keeps it as the source the control file reminder compares newer
 * files with. A failed upload reaches the caller; a failed save only goes to [onReminderSaveError],
 * since the upload itself went through. [confirm] and [retry] serve platforms that ask before
 * uploading again; the desktop leaves a new try to the user.
 */
suspend fun uploadControlFileWithReminder(
    upload: suspend () -> Any?,
    saveReminderSource: suspend () -> Unit,
    confirm: suspend (String) -> Boolean,
    retry: suspend (Any?, Any?) -> Unit,
    onReminderSaveError: (Exception) -> Unit,
) {
    upload()
    Logger.debug("ControlFileUpload", "Control file uploaded")
    try {
        saveReminderSource()
    } catch (e: Exception) {
        onReminderSaveError(e)
    }
}

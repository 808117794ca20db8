package no.callelor.feltlogger.datasources.controlfiles.local

import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.controlfile.ReminderControlFile

/** Keeps the control file last uploaded as the source the control file reminder compares with. */
class ModelDataSource(private val files: AppInfo) {
    fun saveReminderSource(localFilePath: String, controlFile: ReminderControlFile) {
        val file = files.resolveFile(REMINDER_SOURCE)
        file.parentFile?.mkdirs()
        file.writeText(localFilePath + "\n" + controlFile.fileName)
    }

    /** The path of the control file last uploaded, or null when none was. */
    fun reminderSourcePath(): String? = files.resolveFile(REMINDER_SOURCE).takeIf { it.isFile }?.readLines()?.firstOrNull()

    private companion object {
        const val REMINDER_SOURCE = "control_file_reminder_source.txt"
    }
}

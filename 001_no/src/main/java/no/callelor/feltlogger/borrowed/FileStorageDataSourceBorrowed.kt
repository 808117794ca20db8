package no.callelor.feltlogger.datasources.files

import java.io.File
import no.callelor.common.model.app.AppInfo

// Borrowed by the settings jobs (FileStorageDataSource.kt is the real one: delete this file when
// that file is in the build): the member the machine files call, with the same job folder rule.
/** A job's files under the app's data folder. */
class FileStorageDataSource(private val storage: AppInfo) {
    fun getVolumeFilePath(job: JobMinimal, name: String): String {
        val volumeFiles = storage.resolveFile("jobs" + File.separator + job.orgNum + File.separator + job.orderId + File.separator + "volume_files").path
        storage.prepareDirectory(volumeFiles)
        val volumePath = volumeFiles + File.separator + name
        require(File(volumePath).canonicalFile.toPath().startsWith(File(volumeFiles).canonicalFile.toPath())) {
            "File path resolves outside of $volumeFiles"
        }
        return volumePath
    }
}

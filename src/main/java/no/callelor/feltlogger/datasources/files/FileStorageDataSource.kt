/*
 * Stores job files under folders computed by JobFileLocationService and deletes job or
 * organization folders. Before a file is prepared, requireInsideFolder compares canonical paths,
 * so a name such as "../x" that escapes its folder fails with IllegalArgumentException. Both
 * deletions run on the IO dispatcher.
 */
package no.callelor.feltlogger.datasources.files

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.go.dtos.RemoteAttachment

class FileStorageDataSource(
    private val storage: AppInfo,
    private val locationService: JobFileLocationService
) {

    private val tag = "FileStorageDataSource"

    /**
     * getJobFolder also creates the folder; the whole content is then written, replacing any
     * existing file of that name.
     */
    fun saveFile(file: RemoteAttachment, job: JobMinimal): File {
        val folder = locationService.getJobFolder(job)
        storage.prepareDirectory(folder)
        val path = folder + File.separator + file.fileName
        // The check runs before prepareFile and the write, so nothing is created outside the
        // folder.
        requireInsideFolder(folder, path)
        storage.prepareFile(path)
        val filePath = File(path)
        filePath.writeBytes(file.content.bytes)
        return filePath
    }

    /**
     * Only prepares and returns the path; the caller writes the content.
     */
    fun getVolumeFilePath(job: JobMinimal, name: String): String {
        val volumeFiles = locationService.getJobRootFolder(job) + File.separator + "volume_files"
        storage.prepareDirectory(volumeFiles)
        val volumePath = volumeFiles + File.separator + name
        requireInsideFolder(volumeFiles, volumePath)
        storage.prepareFile(volumePath)
        return volumePath
    }

    private fun requireInsideFolder(folder: String, path: String) {
        val base = File(folder).canonicalFile
        val target = File(path).canonicalFile
        // Rejects a name resolving to the folder itself, such as "."; Path.startsWith compares
        // whole components, so "/a/bc" is not inside "/a/b".
        require(target != base && target.toPath().startsWith(base.toPath())) {
            "File path resolves outside of $folder"
        }
    }

    suspend fun deleteJobFolder(job: JobMinimal): Unit = withContext(Dispatchers.IO) {
        // deleteRecursively returns false on a partial failure; the result is only logged, never
        // thrown.
        val success = File(locationService.getJobRootFolder(job)).deleteRecursively()
        Logger.debug(tag, "Delete order  folder: ${job.orgNum} , ${job.orgNum} success: $success")
    }

    // WARN: This is dangerous
    // Never ever call this method without being 100% sure
    suspend fun deleteOrganizationFolder(client: ClientMinimal): Unit = withContext(Dispatchers.IO) {
        val success = File(locationService.getOrganizationFolder(client)).deleteRecursively()
        Logger.debug(tag, "Delete organization folder: ${client.orgNum} success: $success")
    }

    companion object {
        fun fileExists(path: String): Boolean {
            // An empty path returns false without touching the file system.
            if (path.isEmpty()) return false
            return File(path).exists()
        }
    }
}

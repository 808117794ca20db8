/*
 * Maps jobs to the folder layout root/client/"order - supplier"/attachment, passing names through
 * KeyUtils.sanitizeFileName. Each getJobFolder call also moves legacy folders into this layout,
 * removes an old unsanitized job folder and creates the attachment folder. Folder moves go through
 * JobFilesRootMigrator, whose callback rewrites the localPath prefixes stored in
 * AttachmentRepository. Repository work is launched on the CoroutineRunner and not awaited. Every
 * path is built from currentRoot, so changing it redirects all later paths.
 */
package no.callelor.feltlogger.datasources.files

import java.io.File
import no.callelor.common.KeyUtils
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore

class JobFileLocationService(
    private val fileSystem: CoroutineRunner,
    internal val fileRepository: AppSettingsStore,
    internal val jobRepository: AttachmentRepository,
    internal val rootPath: String,
    internal val shortcutService: DesktopShortcutService = DesktopShortcutService(),
) {
    internal val tag = "JobFileLocationService"
    /**
     * Starts as rootPath and is read by every path builder below.
     */
    internal var currentRoot = rootPath
    /**
     * After a folder move, the callback rewrites the stored attachment paths that begin with the
     * old path.
     */
    internal val migrator = JobFilesRootMigrator { oldPath, newPath ->
        updateLocalPaths(oldPath, newPath)
    }
    private val jobsFolderName = "FeltLoggJobs"
    private val attachmentFolderName = "attachment"

    init {
        // Runs asynchronously, so the path getters may be called before this migration finishes.
        fileSystem.launch {
            migrateJobFiles()
        }
    }

    fun getFilePath(job: JobMinimal, filename: String): String {
        return "${getJobFolder(job)}${File.separator}$filename"
    }

    // Get the folder where all files for the job should live
    fun getJobFolder(job: JobMinimal): String {
        // also returns the attachment path only after the cleanup and directory creation have run.
        return getAttachmentFolder(job).also {
            cleanUpNestedDir(job)
            ensureDirectory(it)
        }
    }

    private fun cleanUpNestedDir(job: JobMinimal) {
        val client = job.toClientMinimal()
        val organizationName = getOrganizationFolder(client)
        // Legacy folder names used the raw client name; for this orgNum " NY" is appended, as in
        // getOrganizationFolder.
        val cleanClientName = if (client.orgNum == "928838188") client.clientName + " NY" else client.clientName
        val cleanClientNameFolder = currentRoot + File.separator + cleanClientName
        val oldOrganizationName = currentRoot + File.separator + jobsFolderName + File.separator + cleanClientName

        // Two legacy locations, root/FeltLoggJobs/client and root/client, are each moved into the
        // current organization folder if they exist and differ from it.
        migrateFolder(oldOrganizationName, organizationName)
        migrateFolder(cleanClientNameFolder, organizationName)

        val nested = "${job.orderNum} - ${job.originalSupplierName}"
        val hashedNested = "${KeyUtils.sanitizeFileName(job.orderNum.toString())} - ${KeyUtils.sanitizeFileName(job.originalSupplierName)}"

        // An old unsanitized folder can exist only when sanitizing changed the name; a slash in
        // the raw name made subfolders, so only the first segment is used, e.g. "12 - A/B" gives
        // "12 - A".
        if (nested != hashedNested) {
            val nestedFile = File(organizationName + File.separator + nested.split("/").first())
            if (nestedFile.exists() && nestedFile.isDirectory) {
                // The old folder is deleted, not moved, and the job's attachment paths are then
                // cleared in the background.
                nestedFile.deleteRecursively()
                Logger.info(tag, "Deleted old nested dir: ${nestedFile.name}")
                updateJobFiles(job)
            }
        }
    }

    private fun updateJobFiles(job: JobMinimal) {
        fileSystem.launch {
            job.changeLocalPath(jobRepository)
        }
    }

    private fun migrateFolder(old: String, new: String): Boolean {
        // Identical paths leave nothing to move.
        if (old == new) return false
        val oldFolder = File(old)
        if (oldFolder.exists() && oldFolder.isDirectory) {
            val success = migrator.moveFolder(oldFolder, File(new))
            Logger.info(tag, "Migrate folder: ${oldFolder.name} -> ${File(new).name}, success: $success")
            if (success) {
                // The path rewrite is launched and not awaited, so this method returns before the
                // stored paths change.
                fileSystem.launch {
                    oldFolder.changePath(new, jobRepository)
                }
            }
            return success
        }
        return false
    }

    fun getJobRootFolder(job: JobMinimal): String {
        // With names that sanitizing leaves unchanged, order 123 and supplier "Supplier" give
        // root/client/"123 - Supplier".
        val nestedName = "${KeyUtils.sanitizeFileName(job.orderNum.toString())} - ${KeyUtils.sanitizeFileName(job.originalSupplierName)}"
        val rootFolder = getOrganizationFolder(job.toClientMinimal())
        return rootFolder + File.separator + nestedName
    }

    fun getOrganizationFolder(client: ClientMinimal): String {
        // Same orgNum rule as cleanUpNestedDir, but here " NY" is added after sanitizing.
        val cleanClientName = if (client.orgNum == "928838188") KeyUtils.sanitizeFileName(client.clientName) + " NY" else KeyUtils.sanitizeFileName(client.clientName)
        return currentRoot + File.separator + cleanClientName
    }

    private fun getAttachmentFolder(job: JobMinimal): String {
        return getJobRootFolder(job) + File.separator + attachmentFolderName
    }

    private suspend fun updateLocalPaths(oldPath: String, newPath: String) {
        // Checks every stored attachment; replaceFirst with a String argument matches literally,
        // and startsWith guarantees the match is the prefix.
        jobRepository.getAll().forEach { attachment ->
            if (attachment.localPath.startsWith(oldPath)) {
                Logger.info(tag, "Change localpath for ${attachment.fileName}")
                val newJobPath = attachment.localPath.replaceFirst(oldPath, newPath)
                jobRepository.update(
                    attachment.copy(
                        localPath = newJobPath.replace((File.separator + File.separator), File.separator)
                    )
                )
            }
        }
    }

    // The steps run on the coroutine runner, through the decompiled blocks beside this class.
    private suspend fun migrateJobFiles() = MigrateJobFilesBlock(this).run(fileSystem.scope())

    /**
     * Runs ClearAttachmentPaths for this job in the runner's scope.
     */
    private suspend fun JobMinimal.changeLocalPath(repository: AttachmentRepository) =
        ClearAttachmentPaths(this@JobFileLocationService, this).run(fileSystem.scope())

    /**
     * Runs MoveJobDirectory from this folder to newPath in the runner's scope.
     */
    private suspend fun File.changePath(newPath: String, repository: AttachmentRepository) =
        MoveJobDirectory(this@JobFileLocationService, this, newPath).run(fileSystem.scope())

    internal suspend fun rewriteAttachmentPaths(oldPathPrefix: String, newPathPrefix: String) =
        updateLocalPaths(oldPathPrefix, newPathPrefix)

    companion object {
        private fun ensureDirectory(path: String) {
            val dir = File(path)
            // Creates the folder only when it is missing; a failed mkdirs is ignored.
            if (!dir.exists()) dir.mkdirs()
        }
    }
}

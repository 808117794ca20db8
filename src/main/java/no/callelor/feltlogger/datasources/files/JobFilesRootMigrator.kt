/*
 * Moves job folders from up to two old roots into a "Feltlogg" folder under a new root, and
 * reports each completed move through the injected callback. moveJobFiles normalizes and
 * deduplicates the roots, and picks "skogdata", or else "FeltLoggJobs", inside each one. It hands
 * that folder to moveFolder, which copies without overwriting and deletes the source only after
 * every copy succeeds.
 */
package no.callelor.feltlogger.datasources.files

import java.io.File
import no.callelor.common.Logger

class JobFilesRootMigrator(
    private val updateAttachmentPaths: suspend (String, String) -> Unit,
) {
    private val logTag = "JobFilesRootMigrator"

    suspend fun moveJobFiles(primaryPath: String, secondaryPath: String?, targetRoot: String): String {
        // For targetRoot "/data" this is "/data/Feltlogg", returned whatever happens to the moves.
        val target = resolveFeltloggDir(targetRoot)
        // Normalizing before distinct makes "/a/./b" and "/a/b" one candidate, so a root given
        // twice is handled once.
        val sourceCandidates = buildList {
            add(primaryPath)
            if (!secondaryPath.isNullOrBlank()) add(secondaryPath)
        }
            .map { File(it).absoluteFile.normalize() }
            .map { it.absolutePath }
            .distinct()

        val targetFolder = File(target)
        val targetNormalized = targetFolder.absoluteFile.normalize().absolutePath
        sourceCandidates
            .filter { it != targetNormalized }
            .forEach { source ->
                // Prefer the "skogdata" folder, fall back to "FeltLoggJobs"
                val grunnbok = File(source, "skogdata")
                // A missing or non-directory folder yields null, so that root is skipped after a
                // log line.
                existingSourceFolder(if (grunnbok.exists()) grunnbok else File(source, "FeltLoggJobs"))?.let { sourceFolder ->
                    Logger.info(logTag, "Move: ${sourceFolder.absolutePath} to ${targetFolder.absolutePath}")
                    if(moveFolder(sourceFolder,targetFolder)) {
                        // Runs only when moveFolder returned true, passing the old folder path and
                        // the Feltlogg path.
                        updateAttachmentPaths(sourceFolder.absolutePath, target)
                    }
                }
            }
        return target
    }

    private fun existingSourceFolder(folder: File): File? {
        if (!folder.exists()) {
            Logger.info(logTag, "Source folder does not exist: ${folder.absolutePath}")
            return null
        }
        if (!folder.isDirectory) {
            Logger.info(logTag, "Source is not a directory: ${folder.absolutePath}")
            return null
        }
        return folder
    }

    fun moveFolder(source: File, destination: File):Boolean {
        if (!source.exists() || !source.isDirectory) return false
        if (!destination.exists() && !destination.mkdirs()) {
            Logger.info(logTag,"Failed to create destination folder: ${destination.absolutePath}")
            return false
        }

        // Only files are listed, so empty subfolders are not recreated. A single name clash found
        // below leaves both folders untouched rather than half moved.
        val sourceFiles = source.walkTopDown().filter { it.isFile }.toList()
        sourceFiles.firstOrNull { File(destination, it.relativeTo(source).path).exists() }?.let { conflictingFile ->
            Logger.info(logTag, "Destination file already exists, keeping source folder unchanged: ${File(destination, conflictingFile.relativeTo(source).path).absolutePath}")
            return false
        }

        return try {
            sourceFiles.forEach { sourceFile ->
                val relativePath = sourceFile.relativeTo(source)
                val targetFile = File(destination, relativePath.path)
                targetFile.parentFile?.mkdirs()
                // If a file appears after the check, copyTo throws. The catch returns false and
                // leaves the already copied files in place.
                sourceFile.copyTo(targetFile, overwrite = false)
            }
            // The deleteRecursively result is returned, so a partial delete reports false even
            // though every copy exists.
            source.deleteRecursively().also {
                Logger.info(logTag, "Move successDelete: $it")
            }
        } catch (e: Throwable) {
            Logger.error(logTag, "Failed to move folder ${source.absolutePath} to ${destination.absolutePath}", e)
            false
        }
    }

    companion object {
        fun resolveFeltloggDir(path: String): String = File(path, "Feltlogg").absolutePath
    }
}

/*
 * Walks a directory tree as a file visitor and appends one record for each matching regular file
 * to a list the caller owns. The filter, age cutoff and root directory are fixed at construction.
 * The caller creates the list, hands it in and reads it once the walk has returned.
 */
package no.callelor.library.flow

import java.io.File
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import no.callelor.library.machine2.MachineFileDto

/**
 * Collects regular files accepted by [fileFilter] into [files]; when [maxAgeMs] is set,
 * only files modified at or after [cutoffMs] are kept.
 */
internal class MachineFileVisitor(
    private val fileFilter: (String) -> Boolean,
    private val maxAgeMs: Long?,
    private val cutoffMs: Long,
    private val files: MutableList<MachineFileDto>,
    private val machineDirectory: String
) : SimpleFileVisitor<Path>() {
    override fun visitFile(path: Path, attributes: BasicFileAttributes): FileVisitResult {
        if (attributes.isRegularFile) {
            val fullPath = path.toString()
            if (fileFilter(fullPath)) {
                val lastModified = attributes.lastModifiedTime().toMillis()
                // A null maxAgeMs turns the age check off, so cutoffMs is then ignored.
                if (maxAgeMs == null || lastModified >= cutoffMs) {
                    // Path relative to the machine directory, without a leading separator
                    val relativePath = fullPath.removePrefix(machineDirectory).let {
                        // For example, root /data/m and file /data/m/a/b.txt give a/b.txt. A root
                        // given with a trailing separator already leaves no leading one.
                        if (it.startsWith(File.separator)) it.drop(1) else it
                    }
                    files.add(
                        MachineFileDto(
                            name = relativePath,
                            path = fullPath,
                            date = lastModified,
                            size = attributes.size()
                        )
                    )
                }
            }
        }
        // Files that do not match are simply passed over and never stop the walk.
        return FileVisitResult.CONTINUE
    }
}

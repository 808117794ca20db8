package no.callelor.feltlogger.datasources.files

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class MoveJobDirectory(
    private val service: JobFileLocationService,
    private val oldDir: File,
    private val newPath: String,
) {
    suspend fun run(scope: CoroutineScope) {
            // Rewrite stored attachment paths from the old directory to the new one
            val oldPrefix = oldDir.absolutePath
            // A relative newPath is resolved against the working directory, so both prefixes are
            // absolute.
            val newPrefix = File(newPath).absolutePath
            service.rewriteAttachmentPaths(oldPrefix, newPrefix)
        }
}

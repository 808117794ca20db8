package no.callelor.library.machine.files

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.files.JobFilesRootMigrator
import no.callelor.library.machine.files.model.ControlFileEntry

/**
 * Finds the machine's control files: files with one of the given endings that lie in a folder
 * named like one of the control file folders (HQC, KTR), anywhere below the machine folder.
 */
class ControlFileSearch {
    fun search(
        directory: String,
        folderNames: List<String>,
        maxAgeMs: Long?,
        extensions: List<String>,
    ): Flow<ModelResult<List<ControlFileEntry>>> =
        scan(directory, maxAgeMs, extensions) { file -> folderNames.any { it.equals(file.parentFile?.name, ignoreCase = true) } }

    /** The files below [directory] with one of [extensions], not older than [maxAgeMs], that [accept] takes. */
    fun scan(
        directory: String,
        maxAgeMs: Long?,
        extensions: List<String>,
        accept: (File) -> Boolean,
    ): Flow<ModelResult<List<ControlFileEntry>>> = flow {
        emit(LoadingState)
        val root = File(directory)
        if (!root.isDirectory) {
            emit(ErrorResult(IllegalArgumentException("The specified path is not a directory or does not exist.")))
            return@flow
        }
        val cutoff = if (maxAgeMs != null) System.currentTimeMillis() - maxAgeMs else 0L
        // The program's own job folders (<directory>/Feltlogg) hold copies of files already reported: left out.
        val jobFiles = JobFilesRootMigrator.resolveFeltloggDir(directory)
        val found = root.walkTopDown().onEnter { it.absolutePath != jobFiles }
            .filter { it.isFile && it.lastModified() >= cutoff }
            .filter { file -> extensions.any { file.name.endsWith(it, ignoreCase = true) } && accept(file) }
            .map { ControlFileEntry(it.absolutePath, it.name, it.lastModified(), it.length()) }
            .toList()
        emit(Success(found))
    }.flowOn(Dispatchers.IO)
}

package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.ModelTransforms
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.go.dtos.FeltLoggAppConfig
import no.callelor.feltlogger.features.machine.machinefiles.actions.Action
import no.callelor.feltlogger.features.machine.machinefiles.actions.FileListing
import no.callelor.feltlogger.features.machine.machinefiles.actions.MachineFilesInteractor
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.machine.ControlFileType
import no.callelor.library.machine.ForwardedFileType
import no.callelor.library.machine.ProducedFileType
import no.callelor.library.machine.files.ControlFileSearch
import no.callelor.library.machine.files.model.ControlFileEntry

/** Every file ending a machine writes: production, forwarding and control files. */
fun machineFileExtensions(): List<String> =
    (ProducedFileType.suffixes + ForwardedFileType.suffixes + ControlFileType.suffixes).toList()

/** The file name rule of [arguments]. */
fun fileTypes(arguments: MachineFilesArguments): (String) -> Boolean = createFileFilter(arguments)

/** A scan of the machine folder: the files found and, when other folders were searched, those folders. */
data class DirectoryScan(val files: List<ControlFileEntry>, val fallbackRoots: List<String>? = null)

/**
 * Lists the files below [directory] that end in one of [extensions], pass [fileFilter] and changed
 * within [maxAgeMs] (all files when null).
 */
fun MachineSettingsRepository.Companion.scanDirectory(
    directory: String,
    maxAgeMs: Long?,
    extensions: List<String>,
    fileFilter: (String) -> Boolean,
): Flow<ModelResult<DirectoryScan>> =
    ControlFileSearch().scan(directory, maxAgeMs, extensions) { fileFilter(it.path) }
        .map { if (it is Success) Success(DirectoryScan(it.data)) else it as ModelResult<Nothing> }

/** The machine folder; "" while none is set, which the scan reports as a missing folder. */
fun MachineSettingsRepository.machineDirectory(): Flow<String> = machineDirectoryPathFlow.map { it ?: "" }

/** The control file folder names of the app config. */
val FeltLoggAppConfig.controlFilePatterns: List<String> get() = controlFileFolderNames

fun FileStorageDataSource.volumeFilePath(job: JobMinimal, fileName: String): String = getVolumeFilePath(job, fileName)

// The job's order under the names the volume report reads.
val JobMinimal.id: String get() = orderId
val JobMinimal.name: String get() = clientName

// The repository under the names the view model and the screen call.
fun MachineFilesRepository.scanMachineFiles(arguments: MachineFilesArguments) = observeMachineFiles(arguments)

suspend fun MachineFilesRepository.handleAction(action: Action) = handleIntent(action)

val MachineFilesRepository.actionItemFactory: MachineFilesInteractor get() = interactor

/** Whether the menu shows every file or only those of the last days. */
val MachineFilesRepository.machineFileCache: Flow<Boolean> get() = showAll

/** The menu options: the last [days] days, or all files. */
fun MachineFilesInteractor.buildActionItems(showAll: Boolean, days: Int) = buildOptions(showAll, days)

suspend fun MachineFilesInteractor.errorMessage(exception: Exception): String = formatErrorMessage(exception)

/** The desktop does not ask before a new upload; the user picks the file again. */
suspend fun MachineFilesInteractor.confirm(message: String): Boolean = false

suspend fun MachineFilesInteractor.formatEmptyMessage(): String = postFileRequest()

suspend fun MachineFilesInteractor.noMachineMessage(): String = postFileList()

/** The page state of one scan result. */
internal suspend fun MachineFilesInteractor.toUiResult(
    arguments: MachineFilesArguments,
    result: ModelResult<FoundMachineFiles>,
): Resource<FileListing> = when (result) {
    is Success -> if (result.data.files.isEmpty()) {
        ApiSuccess(formatEmptyMessage(), description = formatTitle(arguments))
    } else {
        ContentState(buildFileList(arguments, result.data.files, false), description = formatTitle(arguments))
    }
    is ErrorResult -> ErrorState(formatErrorMessage(result.exception as? Exception ?: Exception(result.exception)), result.exception)
    else -> LoadingState
}

/** Maps the value of a [Success]; loading and errors pass unchanged. */
fun <T, R> ModelResult<T>.map(mapper: (T) -> R): ModelResult<R> = ModelTransforms.mapFiles(this, mapper)

/*
 * Handles the machine files page's actions and produces its file list. handleIntent dispatches
 * each action: it sends navigation events, copies a picked volume file into storage before opening
 * the volume report, or uploads a control file. observeMachineFiles combines the machine
 * directory, a refresh toggle and the showAll flag, and on every change rescans through
 * findMachineFiles on the IO dispatcher, turning results into UI state. findMachineFiles caches
 * each completed result by ScanKey in foundFilesByMachine. observeMachineFiles clears that cache
 * on every emission after the first, so a refresh or filter change scans again instead of reading
 * old results.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.Logger
import no.callelor.common.model.ModelResult
import no.callelor.common.model.UiResult
import no.callelor.common.model.messages.MapLayerRepository
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feltlogger.datasources.controlfiles.local.ModelDataSource
import no.callelor.feltlogger.datasources.controlfiles.remote.ConfigStore
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.remote.AppConfigDataSource
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument.PickVolumeFile
import no.callelor.feltlogger.controlfile.ReminderControlFile
import no.callelor.feltlogger.domain.controlfile.upload.uploadControlFileWithReminder
import no.callelor.feltlogger.features.machine.machinefiles.ui.AddToAttachment
import no.callelor.feltlogger.features.machine.machinefiles.ui.ForceRefreshMachineFiles
import no.callelor.feltlogger.features.machine.machinefiles.ui.MachineFilesAction
import no.callelor.feltlogger.features.machine.machinefiles.actions.MachineFilesInteractor
import no.callelor.feltlogger.features.machine.machinefiles.ui.MachineFilesState
import no.callelor.feltlogger.features.machine.machinefiles.ui.NavigateTo
import no.callelor.feltlogger.features.machine.machinefiles.ui.OpenProductionFiles
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction
import no.callelor.feltlogger.features.machine.machinefiles.ui.PickVolumeFileAction
import no.callelor.feltlogger.features.machine.machinefiles.ui.SelectFile
import no.callelor.feltlogger.features.machine.machinefiles.ui.ShowFallbackRoots
import no.callelor.feltlogger.features.reports.destinations.ProductionFilesDestination
import no.callelor.feltlogger.features.reports.destinations.ReportVolumeDestination
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore
import no.callelor.library.machine.files.ControlFileSearch

class MachineFilesRepository(
    val interactor: MachineFilesInteractor,
    private val machineFiles: AppSettingsStore,
    private val machineInteractor: EventChannel,
    private val clientService: FileStorageDataSource,
    private val appDataProvider: MapLayerRepository,
    private val modelState: ConfigStore,
    private val appConfigDataSource: AppConfigDataSource,
    private val modelDataSource: ModelDataSource,
    private val cacheStore: ControlFileSearch,
) {
    private val tag = "FeltBoksFilesRepository"
    /**
     * Used only as a refresh trigger: ForceRefreshMachineFiles flips it, and observeMachineFiles
     * combines it but ignores its value.
     */
    private val isLoading = MutableStateFlow(false)
    /** Whether every file is listed, or only those changed within the configured days (the page's two chips). */
    val showAll = MutableStateFlow(false)
    /**
     * Holds the last completed scan result per ScanKey (directory, age limit in ms or null for no
     * limit, page arguments); findMachineFiles fills it and observeMachineFiles empties it.
     */
    internal val foundFilesByMachine =
        ConcurrentHashMap<ScanKey, ModelResult<FoundMachineFiles>>()

    /**
     * SelectFile and ShowFallbackRoots do nothing here, and AddToAttachment only logs an error; an
     * exception from the file copy for PickVolumeFileAction reaches the caller, while upload
     * failures are caught inside uploadControlFile.
     */
    suspend fun handleIntent(intent: MachineFilesAction) {
        Logger.debug(tag, "Intent: $intent")
        when (intent) {
            is NavigateTo -> machineInteractor.send(intent.destination)
            is SelectFile, is ShowFallbackRoots -> Unit
            // toggling the flag makes the observed files scan again
            is ForceRefreshMachineFiles -> isLoading.emit(!isLoading.value)
            is OpenProductionFiles -> machineInteractor.send(
                ProductionFilesDestination(intent.machineId, intent.machineName, intent.paths),
            )
            is AddToAttachment -> Logger.error(tag, "AddToAttachment not implemented for desktop")
            is PickVolumeFileAction -> {
                val targetPath = clientService.volumeFilePath(intent.owner, intent.fileName)
                // Overwrites any file already at the target path, so picking the same owner and
                // file name twice replaces the earlier copy.
                File(intent.filePath).copyTo(File(targetPath), overwrite = true)
                // Sent only after the copy returns; the destination carries both the original
                // intent.filePath and the copied targetPath.
                machineInteractor.send(
                    ReportVolumeDestination(
                        PickVolumeFile(
                            intent.owner.id,
                            intent.owner.name,
                            intent.isControlFile,
                            true,
                            intent.fileName,
                            intent.modifiedAt.time,
                            intent.filePath,
                            targetPath,
                            intent.machineName,
                            intent.machineSerial,
                            false,
                        ),
                    ),
                )
            }
            is PickControlFileAction -> uploadControlFile(intent)
        }
    }

    /**
     * Passed to uploadControlFileWithReminder as the handler for a failed reminder save; it only
     * logs a warning.
     */
    private fun logReminderSaveError(cause: Exception) {
        Logger.warn(tag, "Control file was uploaded, but could not be saved as reminder source", cause)
    }

    /**
     * Reads the file, uploads it with a reminder source, keeps the report and goes back. The retry
     * lambda calls this method again with the same action, ignoring both its arguments, so the
     * file is reread from disk and the whole sequence starts over. Navigation back happens after
     * success and after a caught failure alike.
     */
    private suspend fun uploadControlFile(action: PickControlFileAction) {
        try {
            // The action's ssid becomes the control file's name.
            val controlFile = readControlFile(action.ssid, action.localFilePath)
            uploadControlFileWithReminder(
                { modelState.upload(controlFile, action) },
                { modelDataSource.saveReminderSource(action.localFilePath, controlFile) },
                { message -> interactor.confirm(message) },
                { _, _ -> uploadControlFile(action) },
                { e: Exception -> logReminderSaveError(e) },
            )
            // Reached only when uploadControlFileWithReminder returns without throwing.
            modelState.keepReport(action)
            machineInteractor.goBack()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            appDataProvider.showMessage(interactor.errorMessage(e))
            Logger.error(tag, "Error uploading control file", e)
            machineInteractor.goBack()
        }
    }

    fun readControlFile(fileName: String, localFilePath: String): ReminderControlFile {
        // readBytes loads the whole file into memory; a missing or unreadable path throws, and
        // uploadControlFile catches that.
        val localFile = File(localFilePath)
        return ReminderControlFile(
            fileName = fileName,
            bytes = localFile.readBytes(),
        )
    }

    suspend fun fetchFileLimit(): Int {
        val config = appConfigDataSource.getConfig()
        // Falls back to 90 when the configured age is zero or negative; e.g. 30 gives 30, while 0
        // or -5 gives 90.
        return if (config.productionFileMaxAgeDays > 0) config.productionFileMaxAgeDays else 90
    }

    /**
     * combine emits only after all three flows have produced a value, then again on each
     * directory, toggle or showAll change; transformLatest cancels a scan still running when the
     * next emission arrives.
     */
    fun observeMachineFiles(arguments: MachineFilesArguments): Flow<UiResult<MachineFilesState>> {
        // Local to each returned flow, so its first emission may reuse a result cached by an
        // earlier collection; only later emissions clear the cache.
        var hasScanned = false
        return combine(machineFiles.machineDirectory(), isLoading, showAll) { directory, _, _ -> directory }
            .transformLatest { directory ->
                // a later emission means a new scan was requested, so cached results are dropped
                if (hasScanned) {
                    // Clears every key, including those for other directories and other pages'
                    // arguments.
                    foundFilesByMachine.clear()
                }
                hasScanned = true
                // showAll is read here directly. Null means no age limit; otherwise days become
                // milliseconds, e.g. the default 90 days gives 7,776,000,000 ms.
                val maxAgeMs = if (showAll.value) null else fetchFileLimit().days.inWholeMilliseconds
                emitAll(
                    findMachineFiles(arguments, directory, maxAgeMs).map { result ->
                        interactor.toUiResult(arguments, result)
                    },
                )
            }
            .flowOn(Dispatchers.IO)
    }

    internal suspend fun findMachineFiles(
        arguments: MachineFilesArguments,
        machineDirectory: String,
        maxAgeMs: Long?,
    ): Flow<ModelResult<FoundMachineFiles>> {
        val key = ScanKey(machineDirectory, maxAgeMs, arguments)
        // A hit returns the stored result as a single-item flow without touching the file system.
        foundFilesByMachine[key]?.let { return flowOf(it) }
        // Control-file picking searches with the configured controlFilePatterns through
        // cacheStore, and its results carry no fallback roots. Every other arguments type scans
        // the directory filtered by fileTypes(arguments) and keeps the scan's fallback roots.
        val files = if (arguments is MachineFilesArguments.PickControlFile) {
            val config = appConfigDataSource.getConfig()
            cacheStore.search(machineDirectory, config.controlFilePatterns, maxAgeMs, machineFileExtensions())
                .map { result -> result.map { entries -> FoundMachineFiles(entries) } }
        } else {
            AppSettingsStore.scanDirectory(machineDirectory, maxAgeMs, machineFileExtensions(), fileTypes(arguments))
                .map { result -> result.map { scan -> FoundMachineFiles(scan.files, scan.fallbackRoots) } }
        }
        // Only the last result of a scan that completes normally is cached, so a collection cut
        // short leaves nothing cached.
        var lastResult: ModelResult<FoundMachineFiles>? = null
        // A scan that ends with an exception caches nothing, because cause is non-null. A scan
        // that emits nothing leaves lastResult null and also caches nothing.
        return files.onEach { lastResult = it }
            .onCompletion { cause -> if (cause == null) lastResult?.let { foundFilesByMachine[key] = it } }
    }
}

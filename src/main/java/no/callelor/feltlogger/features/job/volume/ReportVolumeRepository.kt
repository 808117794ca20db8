/*
 * Ties the volume-report screen to its stores: handleIntent turns each incoming intent into a
 * store update, navigation, a close or a selection change, and observeVolumes exposes the report
 * result for one argument. The two meet in selectionFlow, which handleIntent writes and
 * observeVolumes reads, so picking a volume or showing all reloads the result. Saving adjusts each
 * report volume against the stored volumes, saves the report, uploads any picked file, records the
 * entry source, marks the delivery reported and closes. Loading runs the job and delivery load
 * first unless skipped, then fetches the manual or file-based report.
 */
package no.callelor.feltlogger.features.job.volume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.location.LocationTracker
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolume
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.job.volume.data.VolumeRepository
import no.callelor.feltlogger.plan.DeltaIntent
import no.callelor.feltlogger.plan.DeltaVolume
import no.callelor.feltlogger.plan.volume.ExportRow
import no.callelor.feltlogger.plan.volume.ExportSummary
import no.callelor.feltlogger.plan.volume.ExportTask
import no.callelor.feltlogger.plan.volume.FeatureBRoute
import no.callelor.feltlogger.plan.volume.JobActionCard
import no.callelor.feltlogger.plan.JobContext
import no.callelor.feltlogger.plan.PickupIntent
import no.callelor.feltlogger.plan.ReportChecks
import no.callelor.feltlogger.plan.volume.ReportResult
import no.callelor.feltlogger.plan.volume.ShowAll
import no.callelor.library.core.data.services.LocationService
import no.callelor.library.core.data.services.SyncRunner
import no.callelor.library.report.VolumeSource
import no.callelor.util.a

class ReportVolumeRepository(
    private val messages: JobContext,
    private val assortmentStore: VolumeRepository,
    private val reportSource: LocationTracker,
    private val fileStore: SyncRunner,
    private val loadingState: EventChannel,
    private val dialogState: MapLayerRepository,
    private val files: ZipDataSource,
    private val volumeSettings: ReportVolume,
    private val locationService: LocationService,
    private val dataStore: LocationStore
) {
    private val logTag = "ReportVolumeRepository"
    /**
     * Starts as AllVolumes, so loads run without a template id until a volume is picked; being a
     * StateFlow, it ignores a selection equal to the current one, so picking the same id twice
     * does not reload.
     */
    private val selectionFlow = MutableStateFlow<VolumeSelection>(AllVolumes)

    suspend fun handleIntent(intent: PickupIntent) {
        Logger.debug(logTag, "Intent: $intent")
        // ExportSummary and ShowAll only write selectionFlow, which observeVolumes reacts to;
        // JobActionCard goes through saveAssortment, and the other branches pass the intent's
        // values straight on.
        when (intent) {
            is ExportRow -> loadingState.close()
            is FeatureBRoute -> loadingState.navigate(intent.route())
            is JobActionCard -> saveAssortment(intent)
            is ExportTask -> assortmentStore.addChange(intent.volumeId(), intent.field(), intent.value())
            is DeltaIntent -> assortmentStore.addVolumeFromTotal(intent.volumeId(), intent.total())
            is ExportSummary -> selectionFlow.emit(PickedVolume(intent.volumeId()))
            ShowAll -> selectionFlow.emit(AllVolumes)
        }
    }

    private suspend fun saveAssortment(action: JobActionCard) {
        try {
            Logger.info(logTag, "Saving assortment: $action")
            val report = action.report()
            // Stored volumes are read once before the loop, so every report row is matched against
            // the same snapshot.
            val existingVolumes = assortmentStore.getVolumes().current()
            val newVolumes = report.volumes.map {
                // With no stored volume of the same id, firstOrNull gives null and null is
                // DeltaVolume is false, so the row is treated as non-delta.
                val isDelta = existingVolumes.firstOrNull { volume -> volume.volumeId == ReportChecks.volumeIdOf(it) } is DeltaVolume
                // Only the second and third components of volumesFor are used.
                val (_, volumeM3, volumeTons) = ReportChecks.volumesFor(report, it, existingVolumes)
                // Example: a row matching a stored DeltaVolume keeps volumeM3 with deltaVolume =
                // true; any other row keeps volumeTons with deltaVolume = false.
                it.copy(volume = if (isDelta) volumeM3 else volumeTons, deltaVolume = isDelta)
            }
            val newReport = report.copy(volumes = newVolumes)
            // The steps below are not undone on failure: if the file upload throws, the report
            // saved here stays saved, but the source is not registered and the delivery is not
            // marked reported.
            reportSource.save(newReport)
            saveReportFile(action.argument())
            Logger.info(logTag, "Assortment saved")
            clearPickedVolume(action.argument())
            // Runs only after the report call in clearPickedVolume has returned without throwing.
            dataStore.markReported(action.argument().jobId(), action.argument().deliveryId())
            if (action.argument().closeOnSave()) loadingState.close()
            loadingState.close()
        } catch (ex: Exception) {
            // Any exception from the steps above ends here, so the close calls are skipped and the
            // user gets the context's error message instead.
            Logger.error(logTag, "Failed to save new volume: $action", ex)
            dialogState.showMessage(messages.errorMessage())
        }
    }

    private suspend fun saveReportFile(reportArguments: ReportVolumeArgument) {
        // Manual reports carry no file, so nothing is uploaded for them.
        if (reportArguments is ReportVolumeArgument.PickVolumeFile) {
            Logger.debug(logTag, "Saving report with file")
            fileStore.upload(reportArguments.fileName(), reportArguments.fileUri())
        }
    }

    // Records how the volume was entered before the report is sent
    private suspend fun clearPickedVolume(argument: ReportVolumeArgument) {
        when (argument) {
            is ReportVolumeArgument.ManualReport -> {
                volumeSettings.registerSource(VolumeSource.ManualKey, argument.volumeId())
            }
            is ReportVolumeArgument.PickVolumeFile -> {
                when (argument.isAutomatic()) {
                    true -> {
                        volumeSettings.registerSource(VolumeSource.AutoFile, argument.volumeId())
                    }
                    false -> {
                        volumeSettings.registerSource(VolumeSource.ManualFile, argument.volumeId())
                    }
                }
            }
        }
        // Runs for both argument kinds once the source is recorded, and passes skipUpload through.
        volumeSettings.report(argument.jobId(), argument.deliveryId(), argument.skipUpload())
    }

    // Reloads the report volumes whenever the selected volume changes
    fun observeVolumes(argument: ReportVolumeArgument): Flow<Resource<ReportResult>> =
        selectionFlow.flatMapLatest { selected ->
            uploadVolume(argument).flatMapLatest {
                // Each emission of the upload step restarts the fetch; a PickedVolume passes its
                // id as the template id, and AllVolumes passes null.
                fetchVolume(argument, (selected as? PickedVolume)?.id)
            }
        }.flowOn(Dispatchers.a()).catch {
            // Because catch comes after flowOn, it handles failures from the load, the file read
            // and the fetch; after the failure resource is emitted, the flow completes and later
            // selections are not loaded.
            Logger.error(logTag, messages.errorMessage(), it)
            emit(DefaultFailedToDownloadReportVolume(it).toResource())
        }

    private fun fetchVolume(reportArguments: ReportVolumeArgument, templateId: String?): Flow<Resource<ReportResult>> = when (reportArguments) {
        is ReportVolumeArgument.ManualReport -> reportSource.load(
            reportArguments.volumeId(),
            reportArguments.assortment(),
            reportArguments.isFinal()
        )
        is ReportVolumeArgument.PickVolumeFile -> flow {
            // The file is read only when the flow is collected, on the flowOn dispatcher, so a
            // read failure reaches the catch in observeVolumes; templateId is used only on this
            // branch.
            emit(files.read(reportArguments.filePath()))
        }.flatMapLatest { volumeFile ->
            reportSource.loadFile(volumeFile, templateId)
        }
    }

    /**
     * With skipUpload, flowOf(null) emits once, so fetchVolume starts straight away; otherwise
     * each emission of the job and delivery load starts a new fetch and cancels the previous one.
     */
    private fun uploadVolume(argument: ReportVolumeArgument) = if (argument.skipUpload()) flowOf(null) else
        reportSource.load(argument.jobId(), argument.deliveryId(), true)

    companion object {
        // Bitwise OR of each dependency's flags, so a bit set in any of them is set here;
        // @JvmField gives Java callers a plain static field.
        @JvmField
        val REQUIRED_FLAGS = LocationStore.FLAGS or
                LocationService.FLAGS or
                ReportVolume.FLAGS or
                ZipDataSource.FLAGS or
                SyncRunner.FLAGS or
                LocationTracker.FLAGS or
                VolumeRepository.SOURCE_FLAGS or
                JobContext.FLAGS
    }
}

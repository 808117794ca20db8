/*
 * Exposes the current job's attachments as a Resource flow and carries out attachment intents:
 * posting messages, pushing pending uploads, syncing with the server and uploading one picked
 * file. The attachment list follows jobFlow, so each new job switches the observed repository
 * query, and a null job yields Loading. Uploads and syncs are each guarded by a flag, _uploading
 * and isSyncing, and a request that arrives while one is running is logged and dropped. Several
 * paths end in syncWithServer, which takes the org number and order id from the first job jobFlow
 * emits. When a picked-file upload fails, the error is logged and label text is appended to
 * textSink.
 */
package no.callelor.feltlogger.features.job.attachments

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.openFilePicker
import io.github.vinceglb.filekit.path
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import no.callelor.common.Logger
import no.callelor.common.isUriString
import no.callelor.common.model.Resource
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.TargetChecks
import no.callelor.feltlogger.features.job.attachments.sharing.AttachmentIntent
import no.callelor.feltlogger.features.job.attachments.sharing.AttachmentListState
import no.callelor.feltlogger.features.job.attachments.sharing.FileIntent
import no.callelor.feltlogger.features.job.sharing.JobDetailLoader
import no.callelor.feltlogger.features.job.attachments.sharing.JobFeature
import no.callelor.feltlogger.features.job.attachments.sharing.MessageIntent
import no.callelor.feltlogger.features.job.attachments.sharing.SyncIntent
import no.callelor.feltlogger.features.job.attachments.sharing.UploadIntent
import no.callelor.feltlogger.attachments.sync.AttachmentSyncStatus
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.flow.OrderRepository
import no.callelor.library.feature.common.datasource.CommonDataSource

class AttachmentSync(
    internal val jobRepository: JobDetailLoader,
    private val cloudClient: AttachmentSyncer,
    internal val eventBus: EventChannel,
    private val textSink: MapLayerRepository,
    private val jobFlow: SkogJobSource,
    private val remoteAttachments: AttachmentRepository,
    private val zipper: ZipDataSource,
    private val fileLocator: AppInfo,
    private val networkMonitor: CommonDataSource,
    internal val preferences: CacheSource,
    internal val connectionStatus: OrderRepository
) {
    internal val tag = "AttachmentListRepository"

    /**
     * Backs isUploading. compareAndSet in uploadPending checks and claims the flag in one atomic
     * step, and the finally block releases it even when pushToServer throws.
     */
    private val _uploading = MutableStateFlow(false)
    internal val isUploading: Flow<Boolean> = _uploading
    /**
     * Set only while syncFromServer runs, and reset in finally so that a throwing sync does not
     * leave later syncs refused.
     */
    private var isSyncing = false

    /**
     * flatMapLatest cancels the previous job's attachment query when a new job arrives, so the
     * list never mixes two jobs. catch sits after flowOn, so any upstream failure becomes a single
     * Resource.Error and the flow then completes.
     */
    val attachments: Flow<Resource<AttachmentListState>> = jobFlow.jobs().flatMapLatest<JobRecord?, Resource<AttachmentListState>> { job ->
        job ?: return@flatMapLatest flowOf(Resource.Loading)
        attachmentsFor(job).map { Resource.Success(AttachmentListState(it)) }
    }.flowOn(Dispatchers.a()).catch { emit(Resource.Error("Failed to load jobs", it)) }

    /**
     * Pairs each repository record with whether a file exists at its localPath. The check runs
     * once per emission, so a file deleted later shows up only on the next emission.
     */
    internal fun attachmentsFor(job: JobRecord): Flow<List<Attachement>> =
        remoteAttachments.observeAttachments(job.orderId, job.orgNum)
            .map { records -> records.map { Attachement(it, File(it.localPath).exists()) } }

    /**
     * Each branch is awaited before this returns, so a caller resumes only after the upload or
     * sync it triggered has finished.
     */
    suspend fun handleEvent(event: JobFeature) {
        Logger.d(tag, "Intent: $event")
        when (event) {
            is MessageIntent -> eventBus.post(event.message)
            is UploadIntent -> uploadPending(event)
            is SyncIntent -> syncWithServer()
            is FileIntent ->
                if (event.message.path.isEmpty()) {
                    // A FileIntent whose message path is empty logs the label text and then syncs.
                    // Any other path is posted to the event bus, the same way a MessageIntent is.
                    textSink.log(jobRepository.loadLabelText())
                    syncWithServer()
                } else
                    eventBus.post(event.message)

            is AttachmentIntent -> syncAttachment(event)
        }
    }

    private suspend fun uploadPending(event: UploadIntent) {
        // Only one upload may run at a time
        if (!_uploading.compareAndSet(false, true)) {
            Logger.i(tag, "Already uploading")
            return
        }
        try {
            val status = cloudClient.pushToServer(event.orgNum, event.orderId)
            // Label text is appended only when the push reports a status other than
            // ConnectedToSkogData.
            if (status != AttachmentSyncStatus.ConnectedToSkogData) {
                val message = jobRepository.loadLabelText()
                textSink.append(message)
            }
        } finally {
            _uploading.value = false
        }
        // Runs after the flag is cleared, and only when pushToServer returned normally, because an
        // exception skips this line.
        syncWithServer()
    }

    private suspend fun syncWithServer() {
        if (isSyncing) {
            Logger.i(tag, "Busy sync")
            return
        }
        // first() reads the current job once instead of observing it. A null job ends the sync
        // before the flag is set.
        val job = jobFlow.jobs().first()
        if (job == null) {
            Logger.w(tag, "No job")
            return
        }
        val orgNum = job.orgNum
        val orderId = job.orderId

        isSyncing = true
        try {
            Logger.v(tag, "Checking connection status")
            // Takes orderId before orgNum, the reverse of pushToServer's argument order.
            val status = cloudClient.syncFromServer(orderId, orgNum)
            Logger.v("SYNC_ATTACHMENT", "Server status: $status")
        } finally {
            isSyncing = false
        }
    }

    suspend fun updateMissingAttachments() {
        val job = jobFlow.jobs().first()
        if (job == null) {
            Logger.w(tag, "No job for updating missing attachments")
            return
        }
        // Stops at the first record whose file is missing, since one missing file is enough to
        // start a full sync. For example, three records that are all on disk give null, and the
        // function returns without syncing.
        val missingOnDisk = attachmentsFor(job).first().firstOrNull { !it.onDisk }
        if (!networkMonitor.isOnline() || missingOnDisk == null) {
            return
        }
        Logger.v(tag, "Missing attachment on disk. Fetching from cloud")
        syncWithServer()
    }


    private suspend fun syncAttachment(intent: AttachmentIntent) {
        try {
            // Single mode returns at most one file. A cancelled picker gives null, which the
            // branch below handles.
            val picked = FileKit.openFilePicker(mode = FileKitMode.Single)

            val uriOrPath = picked?.path
            if (uriOrPath == null) {
                textSink.append(jobRepository.loadLabelText())
                return
            }

            // A URI string is read from the file it names. A plain path is copied into the cache
            // under its name plus ".zip", so "photo.jpg" becomes "photo.jpg.zip".
            val file =
                if (uriOrPath.isUriString()) {
                    File(URI(uriOrPath))
                } else {
                    val pickedFile = File(uriOrPath)
                    val fileName = pickedFile.name
                    val extractPath = "${fileLocator.cacheFile(fileName).absolutePath}.zip"
                    zipper.extractEntries(listOf(uriOrPath), extractPath)
                    val extractedFile = File(extractPath)
                    extractedFile.createNewFile()
                    pickedFile.copyTo(extractedFile, true)
                    extractedFile
                }

            // Reads the whole file into memory. The upload uses file.name, so a copied plain path
            // is uploaded under its ".zip" name.
            val uploadRes = cloudClient.uploadFile(intent.job, file.name, file.readBytes())
            cloudClient.pushToServer(intent.job.orgNum, intent.job.orderId)
            // Looks up the record by the fileId the upload returned. If the record exists but
            // TargetChecks reports it is not on the server, the label text is appended and the
            // local copy under file.name is deleted. A null record leaves everything unchanged.
            val uploadedServerAttachment = remoteAttachments.findAttachment(intent.job.orgNum, intent.job.orderId, uploadRes.fileId)
            if(uploadedServerAttachment != null && !TargetChecks.isOnServer(uploadedServerAttachment)) {
                textSink.append(jobRepository.loadLabelText())
                remoteAttachments.deleteLocal(intent.job.orgNum, intent.job.orderId, file.name, null)
            }
        } catch (e: Exception) {
            Logger.e(tag, "Failed to upload attachment", e)
            textSink.append(jobRepository.loadLabelText())
        }
    }
}

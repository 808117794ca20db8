/*
 * Backs a job menu: it turns the active job into a stream of menu state and carries out the user's
 * dialog intents against the injected sources. observeCount follows the active job and its
 * organisation's settings, and combines job data, status, settings, the order row, remaining tasks
 * and this class's own state flows into a `Resource.Success` of `JobMenuItem`. It tears that chain
 * down and builds it again whenever `countFlow` changes. `handleIntent` dispatches each intent to
 * a private handler, which may update `statusFlow`, `busyFlow` or `countFlow`, show messages
 * through `progressLog`, emit dialogs on `eventFlow` and toggle the UI visibility. The private
 * extension functions at the end give the sources' calls the names the menu uses.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.message.MapLayerRepository
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feature.map.mapfeatures.model.MapFeature
import no.callelor.feature.map.settings.MapSettings
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.attachments.sync.AttachmentSyncStatus
import no.callelor.feltlogger.flow.JobFlows
import no.callelor.feltlogger.flow.JobIdentifications
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource as OrderRepository
import no.callelor.feltlogger.datasources.cache.CacheLoader
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.cache.OrganizationSettings
import no.callelor.feltlogger.datasources.jobs.model.JobRole
import no.callelor.feltlogger.datasources.targets.SourceState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.library.items.LibraryItemStore as PermissionResolver
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource as RemainingTasksDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.job.JobFilter
import no.callelor.feltlogger.datasources.skogdata.job.PendingAttachmentsException
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.job.UnsentChangesException
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.features.job.summary.AllForwardedIntent
import no.callelor.feltlogger.features.job.summary.AllProducedIntent
import no.callelor.feltlogger.features.job.summary.ConfirmDialog
import no.callelor.feltlogger.features.job.summary.ConfirmDiscardAndDeleteDialog
import no.callelor.feltlogger.features.job.summary.DeleteJob
import no.callelor.feltlogger.features.job.summary.DeviationSubmitter
import no.callelor.feltlogger.features.job.summary.DialogClose
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.DownloadMap
import no.callelor.feltlogger.features.job.menu.summary.JobMenuExtras
import no.callelor.feltlogger.features.job.summary.JobMenuItem
import no.callelor.feltlogger.features.job.summary.NavigateTo
import no.callelor.feltlogger.features.job.summary.OpenSelfCheck
import no.callelor.feltlogger.features.job.summary.PickForwarderRole
import no.callelor.feltlogger.features.job.summary.PickHarvesterRole
import no.callelor.feltlogger.features.job.summary.Reload
import no.callelor.feltlogger.features.job.summary.SetMapState
import no.callelor.feltlogger.features.job.summary.SyncAttachments
import no.callelor.feltlogger.features.job.summary.SynchronizeOrderData
import no.callelor.feltlogger.features.job.summary.UploadTrackLogIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskSummary
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskSummaryError
import no.callelor.feltlogger.datasources.settings.SettingsStore as SettingsInteractor
import no.callelor.library.analytics.CalleLorAnalytics as Reporter
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility
import no.callelor.library.feature.common.isCancellation
import no.callelor.util.userMessage
import kotlinx.coroutines.flow.flow
import no.callelor.common.CommonModel
import no.callelor.common.RemainingTask
import no.callelor.feltlogger.attachments.sync.PendingUploads
import no.callelor.feltlogger.attachments.sync.PendingUploadVersion
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto.ContractorOrderSearchResult
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.NoJobSelected
import no.callelor.feltlogger.features.job.remainingtasks.model.toSummary
import no.callelor.feltlogger.features.job.summary.discardedAttachmentIds
import no.callelor.feltlogger.features.job.summary.copy
import no.callelor.library.model.LibraryItem

/**
 * The class-level opt-in covers `flatMapLatest`, an experimental coroutines operator used by
 * `mapFeatureFlow`, `observeCount` and nothing else here.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class JobMenuRepository(
    private val actionHandler: DeviationSubmitter,
    private val notifier: EventChannel,
    private val reporter: Reporter,
    private val roleService: SkogJobSource,
    internal val dataStore: AttachmentSyncer,
    private val jobSource: CacheSource,
    private val trackLogUploader: SettingsStore,
    private val progressLog: MapLayerRepository,
    private val syncSource: PermissionResolver,
    internal val visibilitySource: CommonDataSource,
    private val jobDataSource: OrderRepository,
    private val settings: SettingsInteractor,
    private val mapRepository: MapStateRepository,
    private val uiVisibility: CommonFileSource,
    private val mapFeatures: MapSettings,
    private val orderRepository: CacheLoader,
    private val formEngine: FormEngine,
    private val remainingTasks: RemainingTasksDataSource,
    private val attachments: SyncSettingsDataSource,
    private val usageSource: AffiliationService,
) {
    /**
     * Log tag passed to every Logger call in this class.
     */
    internal val tag = "JobMenuRepository"
    /**
     * Menu status fed into `JobMenuExtras`; `archiveJob` sets `LoadingDelete` while deactivating
     * and puts `Ongoing` back on every exit path, and `refresh` also resets it.
     */
    private val statusFlow = MutableStateFlow(MenuStatus.Ongoing)
    /**
     * Reload counter whose value carries no meaning, only its change. A StateFlow drops equal
     * values, so callers increment it; each new value makes `observeCount` cancel and rebuild the
     * whole menu flow, which re-runs one-shot flows such as `observeOrder` and the remaining
     * tasks.
     */
    private val countFlow = MutableStateFlow(0)
    /**
     * True only while `syncOrder` holds the mutex; reset in its finally block and shown to the
     * menu through `JobMenuExtras`.
     */
    private val busyFlow = MutableStateFlow(false)
    /**
     * Used only through `tryLock` in `syncOrder`, so a synchronize request that arrives while one
     * runs is dropped rather than queued.
     */
    private val mutex = Mutex()

    /**
     * No replay or buffer is configured. A dialog emitted while nothing collects is dropped, and
     * with collectors `emit` suspends until each has taken it, so `handleIntent` waits on them.
     */
    private val eventFlow = MutableSharedFlow<ConfirmDialog>()
    fun getEventFlow() = eventFlow

    /**
     * Built once at construction but cold, so each collector starts its own chain.
     * `distinctUntilChanged` skips equal job identifications, and `flatMapLatest` cancels the
     * previous job's map-feature observation when a different job arrives.
     */
    private val mapFeatureFlow =
        createJobFlow()
            .distinctUntilChanged()
            .flatMapLatest { jobIds ->
                mapFeatures.observeMapFeatures(jobIds.orgNum, jobIds.orderId)
            }.flowOn(Dispatchers.Default)

    fun getMapFeatureFlow(): Flow<MapFeature> = mapFeatureFlow

    /**
     * Each `countFlow` value starts a fresh nested chain: active job, then that job's organisation
     * settings, then `observeMenuItems`. A change at any level cancels everything below it. The
     * whole chain runs on `Dispatchers.Default`.
     */
    fun observeCount(): Flow<Resource<JobMenuItem>> =
        countFlow
            .flatMapLatest {
                // `createJobFlow` is called again for every counter value, so a reload
                // re-subscribes to the active job and to every source beneath it.
                createJobFlow().flatMapLatest { jobIds ->
                    jobSource.observeOrganization(jobIds.orgNum).flatMapLatest { organization ->
                        observeMenuItems(jobIds, organization)
                    }
                }
            }.flowOn(Dispatchers.Default)

    /**
     * A null active job is filtered out by `mapNotNull`, so no value is emitted. Downstream
     * `flatMapLatest` then keeps following the previous job until a non-null job arrives.
     */
    private fun createJobFlow(): Flow<JobIdentifications> =
        roleService.observeActiveJob().mapNotNull { job ->
            job?.let { JobIdentifications(it.orgNum, it.orderId) }
        }

    /**
     * Handlers run one after another in the caller's coroutine. The analytics event is reported
     * only after the handler returns, including when the handler caught and displayed its own
     * error. An exception escaping a handler skips the report.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun handleIntent(intent: DialogIntent) {
        Logger.debug(tag, "Intent: $intent")
        JobFlows.logPerformance("Intent: $intent")

        when (intent) {
            is Reload -> countFlow.emit(countFlow.value + 1)
            is UploadTrackLogIntent -> uploadTrackLog()
            is NavigateTo -> notifier.send(intent.destination)
            is PickHarvesterRole -> setHarvesterRole(intent)
            is PickForwarderRole -> setForwarderRole(intent)
            is DeleteJob -> {
                // Visibility is restored before archiving so that, when `archiveJob` asks for
                // confirmation, its own `updateVisibility(false)` runs last and wins.
                updateVisibility(true)
                archiveJob(intent)
            }
            is AllForwardedIntent -> {
                setAllForwarded(intent)
                updateVisibility(true)
            }
            is AllProducedIntent -> {
                setAllProduced(intent)
                updateVisibility(true)
            }
            is ConfirmDialog -> {
                // The dialog is handed to collectors first; the menu's visibility is then cleared
                // to null while the dialog is up.
                eventFlow.emit(intent)
                updateVisibility(false)
            }
            is SetMapState -> {
                mapRepository.setState(intent.mapState)
            }
            // Matched as a value rather than with `is`, so `DialogClose` is a single object.
            DialogClose -> {
                updateVisibility(true)
            }
            is DownloadMap -> {
                // The info message is shown before the refresh starts. A failure adds an error
                // afterwards, while success shows nothing further.
                progressLog.showInfo(actionHandler.loadSuccessMessage())
                val refreshed = jobDataSource.refreshOrder(intent.orgNum, intent.orderId)
                if (!refreshed) {
                    progressLog.showError(actionHandler.loadFailureMessage())
                }
            }
            is SynchronizeOrderData -> syncOrder(intent)
            is SyncAttachments -> syncAttachments(intent)
            is OpenSelfCheck -> notifier.send(actionHandler.openSelfCheck(intent))
        }
        // Reported for every intent kind whose `analyticsEvent` is non-null, after its handler has
        // finished.
        intent.analyticsEvent?.let { reporter.report(it) }
    }

    private suspend fun updateVisibility(visible: Boolean) {
        // In this class `observeUiLocked` is `flowOf(false)`, so this early return never fires and
        // visibility always follows the dialogs.
        if (trackLogUploader.observeUiLocked().first()) return
        if (!visible) {
            // Hiding is expressed as a null visibility; showing uses
            // `NoneNativeUIVisibility(true)`.
            uiVisibility.setVisibility(null)
            return
        }
        uiVisibility.setVisibility(NoneNativeUIVisibility(true))
    }

    /**
     * `setRole` is a non-suspending read-modify-write on the assignment store. Any exception is
     * shown to the user and logged, never rethrown, so the caller continues to the analytics
     * report.
     */
    private suspend fun setForwarderRole(intent: PickForwarderRole) {
        try {
            JobFlows.logPerformance("setForwarderRole")
            roleService.setRole(intent.orgNum, intent.orderId, JobRole.Forwarder)
            JobFlows.logPerformance("setForwarderRole DONE")
        } catch (exception: Exception) {
            JobFlows.logPerformance("setForwarderRole failed")
            progressLog.showError(actionHandler.describeError(exception))
            Logger.warn(tag, "Failed to set forwarder role", exception)
        }
    }

    /**
     * Same as `setForwarderRole` with the Harvester role; only the order of the log and error
     * calls differs.
     */
    private suspend fun setHarvesterRole(intent: PickHarvesterRole) {
        try {
            JobFlows.logPerformance("setHarvesterRole")
            roleService.setRole(intent.orgNum, intent.orderId, JobRole.Harvester)
            JobFlows.logPerformance("setHarvesterRole DONE")
        } catch (exception: Exception) {
            progressLog.showError(actionHandler.describeError(exception))
            JobFlows.logPerformance("setHarvesterRole failed")
            Logger.warn(tag, "Failed to set harvester role", exception)
        }
    }

    /**
     * A job that `isProducedAndForwarded` reports as locked is not updated; the permissions are
     * re-read instead. Errors dismiss the progress first. A cancellation then returns quietly and
     * is not rethrown, whereas any other error is shown.
     */
    private suspend fun setAllProduced(intent: AllProducedIntent) {
        try {
            if (isProducedAndForwarded(intent.orgNum, intent.orderId)) {
                Logger.debug(tag, "Skipping all produced update for locked job ${intent.orderId}")
                refresh()
                return
            }
            // Exceptions from the handler's call surface here and are caught below, together with
            // those from `isProducedAndForwarded`.
            coroutineScope {
                actionHandler.setAllProduced(intent)
            }
        } catch (exception: Exception) {
            progressLog.dismiss()
            if (isCancellation(exception)) return
            progressLog.showError(actionHandler.describeError(exception))
            Logger.debug(tag, "Failed to set all produced", exception)
        }
    }

    /**
     * Mirror of `setAllProduced` for the forwarded flag, with the same lock check, refresh and
     * error handling.
     */
    private suspend fun setAllForwarded(intent: AllForwardedIntent) {
        try {
            if (isProducedAndForwarded(intent.orgNum, intent.orderId)) {
                Logger.debug(tag, "Skipping all forwarded update for locked job ${intent.orderId}")
                refresh()
                return
            }
            coroutineScope {
                actionHandler.setAllForwarded(intent)
            }
        } catch (exception: Exception) {
            progressLog.dismiss()
            if (isCancellation(exception)) return
            progressLog.showError(actionHandler.describeError(exception))
            Logger.debug(tag, "Failed to set all forwarded", exception)
        }
    }

    /**
     * True only when every check passes: the organisation is active, the given job is the active
     * one, its status is `ProducedAndForwarded`, its form is not editable, and the status DTO's
     * `workOrderDto` matches `JobFilter`. Each read takes one snapshot with `first()`, which
     * suspends until that flow emits.
     */
    private suspend fun isProducedAndForwarded(
        orgNum: String,
        orderId: String,
    ): Boolean {
        val organization = jobSource.observeOrganization(orgNum).first()
        if (!organization.isActive) return false
        val job =
            roleService
                .observeActiveJob()
                .first()
                ?.takeIf { it.orgNum == orgNum && it.orderId == orderId } ?: return false
        if (job.status != SourceState.ProducedAndForwarded) return false
        if (formEngine.isEditable(job.orgNum)) return false
        return jobDataSource
            .observeStatus(orgNum, orderId)
            .first()
            .workOrderDto
            ?.let(JobFilter::matches) ?: false
    }

    /**
     * The handler can loop through confirmation dialogs. With pending attachments {a} and an empty
     * discard set, it emits a dialog carrying a copy with ids {a}; dispatching that copy passes
     * the attachment check. If the server removal then returns false, a second dialog carries a
     * copy with `discardUnsentChanges` true, which takes the local-only path.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun archiveJob(intent: DeleteJob) {
        try {
            // `LoadingDelete` is visible to the menu only while `deactivateJob` runs.
            statusFlow.emit(MenuStatus.LoadingDelete)
            roleService.deactivateJob(
                intent.orgNum,
                intent.orderId,
                intent.discardUnsentChanges,
                intent.discardedAttachmentIds,
            )
            // Reached only on success: the status is reset, the map state becomes `NoJobSelected`,
            // and the screen navigates back.
            statusFlow.emit(MenuStatus.Ongoing)
            mapRepository.clear()
            notifier.navigateBack()
        } catch (exception: PendingAttachmentsException) {
            statusFlow.emit(MenuStatus.Ongoing)
            Logger.info(tag, "Archiving $intent blocked by attachments waiting for upload; asking the user")
            // The message lists only the attachments that blocked the removal, as carried by the
            // exception.
            val message = actionHandler.describePendingAttachments(exception.attachments)
            eventFlow.emit(
                ConfirmDiscardAndDeleteDialog(
                    message,
                    intent.copy(discardedAttachmentIds = exception.pendingIds),
                ),
            )
            updateVisibility(false)
        } catch (exception: UnsentChangesException) {
            statusFlow.emit(MenuStatus.Ongoing)
            if (!intent.discardUnsentChanges) {
                Logger.info(tag, "Archiving $intent blocked by unsent changes; asking the user")
                val message = actionHandler.loadSuccessMessage()
                eventFlow.emit(
                    ConfirmDiscardAndDeleteDialog(
                        message,
                        intent.copy(discardUnsentChanges = true),
                    ),
                )
                updateVisibility(false)
                return
            }
            // Reached only when unsent changes were already allowed to be discarded and the
            // local-only removal still returned false.
            progressLog.showError(actionHandler.loadFailureMessage())
            Logger.info(tag, "Local-only archive of $intent failed", exception)
        } catch (exception: Exception) {
            // Any other failure only resets the status and shows a generic error; the menu stays
            // on the job.
            statusFlow.emit(MenuStatus.Ongoing)
            progressLog.showError(actionHandler.loadFailureMessage())
            Logger.info(tag, "Failed to deactivate job $intent", exception)
        }
    }

    private suspend fun syncOrder(intent: SynchronizeOrderData) {
        // Skip when a synchronization is already running
        if (!mutex.tryLock()) return
        busyFlow.value = true
        try {
            try {
                attachments.synchronize(intent.orgNum, intent.orderId)
                // The counter is bumped only after a successful synchronize, rebuilding the menu
                // with fresh sync state.
                countFlow.emit(countFlow.value + 1)
            } catch (exception: Exception) {
                // Cancellation is rethrown, and the outer finally still clears `busyFlow` and
                // releases the mutex.
                if (isCancellation(exception)) throw exception
                Logger.info(tag, "Order data synchronization failed", exception)
                // Falls back to the generic failure text when the exception yields no user
                // message.
                progressLog.showWarning(exception.userMessage() ?: actionHandler.loadFailureMessage())
            }
        } finally {
            busyFlow.value = false
            mutex.unlock()
        }
    }

    private suspend fun uploadTrackLog() {
        progressLog.showProgress(actionHandler.trackLogUploadingMessage())
        // Calls the extension below, which returns `syncSettings()`; false means the upload could
        // not start.
        val succeeded = trackLogUploader.uploadTrackLog()
        if (!succeeded) {
            Logger.error(tag, "Error uploading track log")
            progressLog.showError(actionHandler.loadFailureMessage())
            return
        }
        Logger.info(tag, "Success upload tracklog")
        progressLog.showInfo(actionHandler.trackLogUploadedMessage())
    }

    /** Fetches the active job's attachments from the server in the background (SyncAttachmentsCoroutine). */
    suspend fun syncAttachments() = SyncAttachmentsCoroutine(this)()

    /**
     * Exposes the active-job flow within the module.
     */
    internal fun activeJob(): Flow<JobRecord?> = roleService.observeActiveJob()

    /**
     * `fetch` is blocking and runs on `Dispatchers.Default`. A null item leaves `statusFlow`
     * untouched; otherwise the menu goes back to `Ongoing`.
     */
    suspend fun refresh() {
        withContext(Dispatchers.Default) {
            syncSource.fetch() ?: return@withContext
            statusFlow.emit(MenuStatus.Ongoing)
        }
    }

    /**
     * `combine` emits only after each input has emitted once, so the menu shows nothing until all
     * of them have. `observeJobData` stays silent while the job is missing from the store. The
     * extras are nested because `combine`'s typed overloads stop at five flows.
     */
    private fun observeMenuItems(
        jobIds: JobIdentifications,
        organization: OrganizationSettings,
    ): Flow<Resource<JobMenuItem>> {
        // Pairs the stored job with its affiliation; either side changing re-emits the pair.
        val jobData =
            combine(
                JobFlows.traced(jobDataSource.observeJobData(jobIds.orgNum, jobIds.orderId), "JOB_DATA"),
                usageSource.observe(jobIds.orgNum, jobIds.orderId),
            ) { data, affiliation -> data to affiliation }
        val jobStatus = JobFlows.traced(jobDataSource.observeStatus(jobIds.orgNum, jobIds.orderId), "JOB_STATUS")
        val appSettings = settings.observeSettings()
        val order = jobDataSource.observeOrder(jobIds.orgNum, jobIds.orderId)
        // Without remaining tasks, a single `TaskSummaryError` is emitted. Otherwise `Loading`
        // comes first so the combine is not held back, then the one-shot summary follows. A
        // failure becomes `TaskSummaryError` instead of ending the menu flow.
        val tasks =
            if (!organization.hasRemainingTasks) {
                flowOf(TaskSummaryError)
            } else {
                remainingTasks
                    .observe(jobIds.orgNum, jobIds.orderId)
                    .map { remaining -> remaining.toSummary() }
                    .onStart { emit(TaskSummary.Loading) }
                    .catch { emit(TaskSummaryError) }
            }
        return combine(
            jobData,
            jobStatus,
            appSettings,
            order,
            combine(
                tasks,
                statusFlow,
                attachments.observeSyncState(jobIds.orgNum, jobIds.orderId),
                visibilitySource.observe(),
                busyFlow,
            ) { taskSummary, menuStatus, syncState, visibility, busy ->
                JobMenuExtras(taskSummary, menuStatus, syncState, visibility, busy)
            },
        ) { data, status, currentSettings, currentOrder, extras ->
            Resource.Success(JobMenuItem(organization, data, status, currentSettings, currentOrder, extras))
        }.flowOn(Dispatchers.Default)
    }

    // The sources' calls under the names the job menu uses. They are members so that they reach
    // its sources.

    /** The job the user works on now. */
    private fun SkogJobSource.observeActiveJob(): Flow<JobRecord?> = observeCurrentJob()

    /** Whether the organisation's SkogData data is on, and whether it keeps remaining tasks. */
    private fun CacheSource.observeOrganization(orgNum: String): Flow<OrganizationSettings> =
        observe(orgNum).map { OrganizationSettings(orgNum, isActive = it.isEnabled(), hasRemainingTasks = it.isAvailable()) }

    private suspend fun MapStateRepository.setState(state: JobMapState) = emitState(state)
    /**
     * Used after a successful archive so the map no longer shows the removed job.
     */
    private suspend fun MapStateRepository.clear() = emitState(NoJobSelected)

    /** This machine has no lock of its screens, so the menu's visibility always follows its dialogs. */
    private fun SettingsStore.observeUiLocked(): Flow<Boolean> = flowOf(false)

    /** Has the core send what it keeps of the job (the saved track segments with it) to the server; false when it could not start. */
    private suspend fun SettingsStore.uploadTrackLog(): Boolean = syncSettings()

    /** Fetches the order's attachments from SkogData; offline it only logs that it could not. */
    private suspend fun syncAttachments(intent: SyncAttachments) {
        // Offline, the request is dropped with only a debug log and no message to the user.
        if (!visibilitySource.hasInternet()) {
            Logger.debug(tag, "No internet. Can't update attachments")
            return
        }
        // Only `ConnectedToSkogData` counts as success; the count in the message is read from the
        // local repository after the sync.
        val status = dataStore.syncFromServer(intent.orgNum, intent.orderId)
        Logger.debug(tag, "Sync attachments. Status: $status")
        if (status == AttachmentSyncStatus.ConnectedToSkogData) {
            progressLog.showInfo("The job's attachments are up to date (${dataStore.localRepository.getAttachments(intent.orgNum, intent.orderId).size}).")
        } else {
            progressLog.showError(actionHandler.loadFailureMessage())
        }
    }

    /** Sets the machine's role in the job. */
    private fun SkogJobSource.setRole(orgNum: String, orderId: String, role: JobRole) {
        // Reads the stored job (the order id comes before the org number in this call) and saves a
        // copy with the new role. This runs on the caller's thread, since the function does not
        // suspend.
        assignmentStore.save(getJob(orderId, orgNum).copy(role = role))
    }

    /**
     * Removes the job from this machine: not while attachments not in [discardedAttachmentIds]
     * wait for upload; from the core and the server, or, once unsent changes may be discarded,
     * from the core only.
     */
    private suspend fun SkogJobSource.deactivateJob(
        orgNum: String,
        orderId: String,
        discardUnsentChanges: Boolean,
        discardedAttachmentIds: Set<PendingUploadVersion>,
    ) {
        // Pending attachments are compared by file name and last-changed time, so a file changed
        // after the user confirmed counts as pending again.
        val attachments = pendingUploads.getAttachments(orgNum, orderId)
        val pending = PendingUploads.toPendingVersions(attachments)
        // With pending {a, b} and discarded {a}, `containsAll` fails and the exception carries
        // both. With nothing pending, the check always passes.
        if (!discardedAttachmentIds.containsAll(pending)) {
            throw PendingAttachmentsException(attachments.filter { PendingUploadVersion(it.fileName, it.lastChanged) in pending }, pending)
        }
        // Local-only removal is used only after the user agreed to lose unsent changes; both calls
        // take the order id first.
        val removed = if (discardUnsentChanges) goApi.removeOrderLocalOnly(orderId, orgNum) else goApi.removeOrder(orderId, orgNum)
        // Nothing local is deleted when removal fails, so a retry starts from the same state.
        if (!removed) throw UnsentChangesException("The core keeps unsent changes of $orderId")
        assignmentStore.delete(orgNum, orderId)
        // The current job is cleared when its order id matches; the org number is not compared.
        if (currentJob()?.orderId == orderId) clearCurrentJob()
    }

    /** Prepares the job's map for offline use again; false when the core would not. */
    private suspend fun OrderRepository.refreshOrder(orgNum: String, orderId: String): Boolean =
        try {
            // The receiver is unused; the map is prepared through `mapFeatures`. Cancellation is
            // rethrown, while other errors become false.
            mapFeatures.prepare(orgNum, orderId)
            true
        } catch (e: Exception) {
            if (isCancellation(e)) throw e
            Logger.info(tag, "Preparing the map of $orderId failed", e)
            false
        }

    /** The order's status; read again when the menu reloads. */
    private fun OrderRepository.observeStatus(orgNum: String, orderId: String): Flow<MenuOrderStatus> =
        orderStatusFlow(orgNum, orderId).map { MenuOrderStatus(it) }

    /** The job as this machine keeps it. */
    private fun OrderRepository.observeJobData(orgNum: String, orderId: String): Flow<JobRecord> =
        roleService.assignmentStore.all.mapNotNull { jobs -> jobs.firstOrNull { it.orgNum == orgNum && it.orderId == orderId } }

    /** The order's row in the order search: its title, IO number and volumes. */
    private fun OrderRepository.observeOrder(orgNum: String, orderId: String): Flow<ContractorOrderSearchResult?> =
        flow { emit(usageSource.contractorOrders.getContractorOrderSearchResultRowAsync(orgNum, orderId)) }.catch { emit(null) }

    /** The settings the menu depends on: the chosen client. */
    private fun SettingsInteractor.observeSettings(): Flow<String?> = selectedClientOrgNumFlow

    /** Reads the permissions again; the menu goes back to its ongoing state with them. */
    private fun PermissionResolver.fetch(): LibraryItem? {
        // `load()` runs before the current value is read; the result is whatever the store holds
        // afterwards, possibly null.
        load()
        return observe().value
    }

    /** The open remaining tasks of the order. */
    private fun RemainingTasksDataSource.observe(orgNum: String, orderId: String): Flow<List<RemainingTask>> =
        flow { emit(getRemainingTasksForActiveOrders().filter { it.contractorOrder?.orgNum == orgNum && it.contractorOrder?.contractorOrderId == orderId }) }

    private suspend fun SyncSettingsDataSource.synchronize(orgNum: String, orderId: String) {
        synchronizeOrderData(orgNum, orderId)
        // Reached only if the synchronize call returned normally.
        jobDataSource.incrementRefreshCounter()
    }

    /** The order's last upload and download; read again when the menu reloads. */
    private fun SyncSettingsDataSource.observeSyncState(orgNum: String, orderId: String): Flow<CommonModel> =
        observeOrderDataSyncStatus(orgNum, orderId)

    /** Whether this machine is online. */
    private fun CommonDataSource.observe(): Flow<Boolean> = connectivity()
}

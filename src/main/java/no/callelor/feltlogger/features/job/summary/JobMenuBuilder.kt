/*
 * Builds the job menu model for one job as three cards in a fixed order: a group of links and
 * switches, a map card with the machine's role and a synchronisation card, all wrapped in
 * CurrentJobMenu. JobMenuItem reads the job record, the order status and the menu extras and turns
 * them into entries whose intents are plain data objects. DeviationSubmitter then carries out some
 * of those intents (AllProduced, AllForwarded, OpenSelfCheck) and supplies the texts the menu
 * shows. Each switch asks, behind a confirmation, for the opposite of the job's current flag, and
 * the setters write the core before the local job.
 */
package no.callelor.feltlogger.features.job.summary

import app.resources.Res
import app.resources.delete_job
import app.resources.deleting
import app.resources.download_map_for_offline
import app.resources.fetching_newest_job
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.feature.map.mapfeatures.ui.MapFeature2
import no.callelor.feltlogger.config.AttachmentLocalDb
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.cache.OrganizationSettings
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto.ContractorOrderSearchResult
import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.features.destinations.Attachments
import no.callelor.feltlogger.features.destinations.FormEngine
import no.callelor.feltlogger.features.destinations.Incidents
import no.callelor.feltlogger.features.destinations.JobInfo as JobInfoDestination
import no.callelor.feltlogger.features.destinations.RemainingTasks
import no.callelor.feltlogger.features.destinations.ReportVolume
import no.callelor.feltlogger.features.destinations.SignWorkOrder
import no.callelor.feltlogger.features.job.menu.MenuOrderStatus
import no.callelor.feltlogger.features.job.menu.MenuStatus
import no.callelor.feltlogger.features.job.menu.summary.JobMenuExtras
import no.callelor.feltlogger.features.job.remainingtasks.model.Loaded
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskCount
import no.callelor.feltlogger.features.job.remainingtasks.model.formatRemainingTasks
import no.callelor.library.analytics.AnalyticsEvent
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.util.userMessage
import app.resources.PageStrings

/** An event of the job menu, by name. */
data class JobMenuEvent(override val name: String, override val parameters: Map<String, String>? = null) : AnalyticsEvent

/** The job menu's messages, and the changes of the job's everything-produced and delivered-to-road flags. */
class DeviationSubmitter(private val resources: ResourceProvider, private val jobs: SkogJobSource, private val egenkontroll: EgenkontrollRepository) {
    /**
     * The success text is the fetching-newest-job string resource.
     */
    suspend fun loadSuccessMessage(): String = resources.getString(Res.string.fetching_newest_job)

    suspend fun loadFailureMessage(): String = resources.getString(PageStrings.jobUpdateFailed)

    /**
     * Uses the error's own user message when it has one and falls back to the generic failure text
     * otherwise, so the caller always gets some text.
     */
    suspend fun describeError(error: Throwable): String = error.userMessage() ?: loadFailureMessage()

    /**
     * Not suspending, unlike the getString-based texts above, so it can be called outside a
     * coroutine.
     */
    fun trackLogUploadingMessage(): String = resources.fetchFormatted(PageStrings.trackLogUploading)

    fun trackLogUploadedMessage(): String = resources.fetchFormatted(PageStrings.trackLogUploaded)

    /**
     * The attachment count is the format argument, so an empty list gives a count of 0.
     */
    suspend fun describePendingAttachments(attachments: List<AttachmentLocalDb>): String =
        resources.getString(PageStrings.pendingAttachments, attachments.size)

    /** Reports everything as produced (or not) in the core, then keeps the flag on the job. */
    suspend fun setAllProduced(intent: AllProduced) {
        // The remote call comes first. If it throws, the local save below is skipped, so the
        // stored flag does not change unless the core call returned.
        jobs.goApi.setEverythingEverythingProduced(intent.orderId, intent.orgNum, intent.value)
        // When the job is not found locally nothing is saved. The copy changes only allProduced
        // and keeps every other field.
        jobs.findJob(intent.orderId, intent.orgNum)?.let { jobs.assignmentStore.save(it.copy(allProduced = intent.value)) }
    }

    /** Reports everything as delivered to the road (or not) in the core, then keeps the flag on the job. */
    suspend fun setAllForwarded(intent: AllForwarded) {
        // Same order as setAllProduced: core first, then the local copy with only allForwarded
        // changed.
        jobs.goApi.setEverythingDeliveredToRoad(intent.orderId, intent.orgNum, intent.value)
        jobs.findJob(intent.orderId, intent.orgNum)?.let { jobs.assignmentStore.save(it.copy(allForwarded = intent.value)) }
    }

    /** The order's self-check form for the machine's role; the core makes its feature when the order has none yet. */
    suspend fun openSelfCheck(intent: OpenSelfCheck): FormEngine {
        // The role flag is chosen by the menu as job.role == Harvester, so any other role asks for
        // the non-harvester form.
        val form = egenkontroll.getOrCreateFeature(intent.orgNum, intent.orderId, intent.isHarvester)
        // A missing feature or geometry gives an empty id here rather than an exception. The
        // collection name is passed through unchanged.
        return FormEngine(FormEngineTypes.Deviation(form.feature?.geometry?.GlobalId.orEmpty(), form.collectionName))
    }
}

/**
 * The job menu of [data]'s job: its links and switches, its map card with the machine's role, and
 * its synchronisation card.
 */
suspend fun JobMenuItem(
    organization: OrganizationSettings,
    data: Pair<JobRecord, String>,
    status: MenuOrderStatus,
    currentSettings: String?,
    currentOrder: ContractorOrderSearchResult?,
    extras: JobMenuExtras,
): JobMenuItem {
    // The second half of the pair is the order title. When it is empty, the job's own title is
    // used instead.
    val (job, orderTitle) = data
    // A new ResourceProvider is made on each call.
    val resources = ResourceProvider()
    val title = orderTitle.ifEmpty { job.title }
    // Entries are usable only while the menu is Ongoing and not busy. For example, Ongoing but
    // busy gives false, which disables the whole group and both switches.
    val enabled = extras.menuStatus == MenuStatus.Ongoing && !extras.busy
    // May be null. It is read only for the signed-work-report status, where null counts as not
    // signed.
    val order = status.workOrderDto
    // Built once here and handed to the delete confirmation below, carrying the delete_job
    // analytics event.
    val deleteJob = DeleteJob(JobMenuEvent("delete_job"), job.orderId, job.orgNum)
    // The remaining-tasks subtitle exists only when the summary is a TaskCount. For example, open
    // 3 of total 5 is formatted as Loaded(3, 5); any other summary leaves the subtitle null.
    val tasks = (extras.taskSummary as? TaskCount)?.let { formatRemainingTasks(resources, Loaded(it.open, it.total)) }
    // listOfNotNull drops the remaining-tasks link when the organisation has no remaining tasks.
    // The header subtitle is the IO number only when it is non-empty. Each switch's confirmation
    // carries the inverted flag: with allProduced true the title is markNotProduced and the intent
    // is AllProduced(..., false). The delete link reads "deleting" while the status is
    // LoadingDelete. Its confirmation lists three yes/no statuses, and the report counts as signed
    // when either signedOutProd or signedOutForw is true.
    val links = ActionItems(
        ActionHeader(title, currentOrder?.ioNumber?.takeIf { it.isNotEmpty() }),
        enabled,
        listOfNotNull(
            ActionLink(resources.getString(PageStrings.jobInfo), intent = NavigateTo(JobInfoDestination)),
            ActionLink(resources.getString(PageStrings.signWorkOrder), intent = NavigateTo(SignWorkOrder)),
            ActionLink(resources.getString(PageStrings.remainingTasks), tasks, NavigateTo(RemainingTasks())).takeIf { organization.hasRemainingTasks },
            ActionLink(resources.getString(PageStrings.incidents), intent = NavigateTo(Incidents)),
            ActionLink(resources.getString(PageStrings.attachments), intent = NavigateTo(Attachments)),
            ActionLink(resources.getString(PageStrings.syncAttachments), intent = SyncAttachments(job.orgNum, job.orderId)),
            ActionLink(resources.getString(PageStrings.selfCheck), intent = OpenSelfCheck(job.orgNum, job.orderId, job.role == ItemStatus.Harvester)),
            ActionLink(resources.getString(PageStrings.uploadTrackLog), intent = UploadTrackLogIntent),
            ActionSwitch(
                resources.getString(PageStrings.everythingProduced), job.allProduced,
                ConfirmAllProduced(resources.getString(if (job.allProduced) PageStrings.markNotProduced else PageStrings.markProduced), AllProduced(job.orgNum, job.orderId, !job.allProduced)),
                enabled,
            ),
            ActionSwitch(
                resources.getString(PageStrings.everythingDeliveredToRoad), job.allForwarded,
                ConfirmAllForwarded(resources.getString(if (job.allForwarded) PageStrings.markNotForwarded else PageStrings.markForwarded), AllForwarded(job.orgNum, job.orderId, !job.allForwarded)),
                enabled,
            ),
            ActionLink(
                resources.getString(if (extras.menuStatus == MenuStatus.LoadingDelete) Res.string.deleting else Res.string.delete_job),
                intent = ConfirmDeleteJob(
                    resources.getString(Res.string.delete_job),
                    deleteJob,
                    listOf(
                        Status(resources.getString(PageStrings.everythingProduced), resources.getString(if (job.allProduced) PageStrings.yes else PageStrings.no), job.allProduced),
                        Status(resources.getString(PageStrings.everythingDeliveredToRoad), resources.getString(if (job.allForwarded) PageStrings.yes else PageStrings.no), job.allForwarded),
                        Status(resources.getString(PageStrings.workReportSigned), resources.getString(if (order?.signedOutProd == true || order?.signedOutForw == true) PageStrings.yes else PageStrings.no), order?.signedOutProd == true || order?.signedOutForw == true),
                    ),
                ),
                enabled = enabled,
            ),
        ),
    )
    // This order matches the label list and the intent list below. A role not in it gives indexOf
    // -1, which becomes a null selection.
    val roles = listOf(ItemStatus.Harvester, ItemStatus.Forwarder)
    // The main button reads reportForwarded only for Forwarder. The ManualReport flag is true for
    // every role except Forwarder. The map button shows the map collapsed, and its second intent
    // asks before downloading the map again.
    val map = ActionItemFive(
        details = JobInfo(TextInfo(resources.getString(PageStrings.order), job.orderId), TextInfo(resources.getString(PageStrings.ioNumber), currentOrder?.ioNumber.orEmpty())),
        section = JobSectionItemWithData(
            JobSectionData(
                SelectableListState(listOf(resources.getString(PageStrings.harvester), resources.getString(PageStrings.forwarder)), roles.indexOf(job.role).takeIf { it >= 0 }),
                listOf(PickHarvesterRole(job.orderId, job.orgNum), PickForwarderRole(job.orderId, job.orgNum)),
            )
        ),
        mapFeature = MapButton(
            MapFeature2(resources.getString(PageStrings.map), null, resources.getString(Res.string.download_map_for_offline)),
            ConfirmReDownloadMap(resources.getString(PageStrings.downloadMapQuestion), DownloadMap(job.orgNum, job.orderId)),
            SetMapState(JobMapState(job.orgNum, job.orderId, MapMode.Collapsed)),
        ),
        action = ActionButtonModel(
            resources.getString(if (job.role == ItemStatus.Forwarder) PageStrings.reportForwarded else PageStrings.reportProduced),
            NavigateTo(ReportVolume(ReportVolumeArgument.ManualReport(job.orgNum, job.orderId, job.role != ItemStatus.Forwarder))),
        ),
    )
    // The sync card comes from JobStatusLoader using the job and extras.syncState. The last
    // argument is false while the menu is busy.
    val sync = JobStatusLoader(resources, DateFormatter()).loadStatus(job, extras.syncState, true, !extras.busy)
    // The list order fixes the card order on screen: links, map, then sync.
    return CurrentJobMenu(job.orderId, null, listOf(links, map, sync))
}

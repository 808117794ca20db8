package no.callelor.feltlogger.features.job.summary

import app.resources.Res
import app.resources.delete_job
import app.resources.deleting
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
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskCount
import no.callelor.library.analytics.AnalyticsEvent
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.util.userMessage

/** An event of the job menu, by name. */
data class JobMenuEvent(override val name: String, override val parameters: Map<String, String>? = null) : AnalyticsEvent

/** The job menu's messages, and the changes of the job's everything-produced and delivered-to-road flags. */
class DeviationSubmitter(private val resources: ResourceProvider, private val jobs: SkogJobSource, private val egenkontroll: EgenkontrollRepository) {
    suspend fun loadSuccessMessage(): String = resources.getString(Res.string.fetching_newest_job)

    suspend fun loadFailureMessage(): String = "The job could not be updated."

    suspend fun describeError(error: Throwable): String = error.userMessage() ?: loadFailureMessage()

    fun trackLogUploadingMessage(): String = "Uploading the track log…"

    fun trackLogUploadedMessage(): String = "The track log is uploaded."

    suspend fun describePendingAttachments(attachments: List<AttachmentLocalDb>): String =
        "${attachments.size} attachments of the job are not uploaded yet. Delete the job and discard them?"

    /** Reports everything as produced (or not) in the core, then keeps the flag on the job. */
    suspend fun setAllProduced(intent: AllProduced) {
        jobs.goApi.setEverythingEverythingProduced(intent.orderId, intent.orgNum, intent.value)
        jobs.findJob(intent.orderId, intent.orgNum)?.let { jobs.assignmentStore.save(it.copy(allProduced = intent.value)) }
    }

    /** Reports everything as delivered to the road (or not) in the core, then keeps the flag on the job. */
    suspend fun setAllForwarded(intent: AllForwarded) {
        jobs.goApi.setEverythingDeliveredToRoad(intent.orderId, intent.orgNum, intent.value)
        jobs.findJob(intent.orderId, intent.orgNum)?.let { jobs.assignmentStore.save(it.copy(allForwarded = intent.value)) }
    }

    /** The order's self-check form for the machine's role; the core makes its feature when the order has none yet. */
    suspend fun openSelfCheck(intent: OpenSelfCheck): FormEngine {
        val form = egenkontroll.getOrCreateFeature(intent.orgNum, intent.orderId, intent.isHarvester)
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
    val (job, orderTitle) = data
    val resources = ResourceProvider()
    val title = orderTitle.ifEmpty { job.title }
    val enabled = extras.menuStatus == MenuStatus.Ongoing && !extras.busy
    val order = status.workOrderDto
    val deleteJob = DeleteJob(JobMenuEvent("delete_job"), job.orderId, job.orgNum)
    val tasks = (extras.taskSummary as? TaskCount)?.let { "${it.total - it.open} of ${it.total} done" }
    val links = ActionItems(
        ActionHeader(title, currentOrder?.ioNumber?.takeIf { it.isNotEmpty() }),
        enabled,
        listOfNotNull(
            ActionLink("Job info", intent = NavigateTo(JobInfoDestination)),
            ActionLink("Sign work order", intent = NavigateTo(SignWorkOrder)),
            ActionLink("Remaining tasks", tasks, NavigateTo(RemainingTasks())).takeIf { organization.hasRemainingTasks },
            ActionLink("Incidents", intent = NavigateTo(Incidents)),
            ActionLink("Attachments", intent = NavigateTo(Attachments)),
            ActionLink("Sync attachments", intent = SyncAttachments(job.orgNum, job.orderId)),
            ActionLink("Self-check", intent = OpenSelfCheck(job.orgNum, job.orderId, job.role == ItemStatus.Harvester)),
            ActionLink("Upload track log", intent = UploadTrackLogIntent),
            ActionSwitch(
                "Everything produced", job.allProduced,
                ConfirmAllProduced(if (job.allProduced) "Mark the job as not fully produced?" else "Mark everything in the job as produced?", AllProduced(job.orgNum, job.orderId, !job.allProduced)),
                enabled,
            ),
            ActionSwitch(
                "Everything delivered to road", job.allForwarded,
                ConfirmAllForwarded(if (job.allForwarded) "Mark the job as not fully delivered to the road?" else "Mark everything in the job as delivered to the road?", AllForwarded(job.orgNum, job.orderId, !job.allForwarded)),
                enabled,
            ),
            ActionLink(
                resources.getString(if (extras.menuStatus == MenuStatus.LoadingDelete) Res.string.deleting else Res.string.delete_job),
                intent = ConfirmDeleteJob(
                    resources.getString(Res.string.delete_job),
                    deleteJob,
                    listOf(
                        Status("Everything produced", if (job.allProduced) "Yes" else "No", job.allProduced),
                        Status("Everything delivered to road", if (job.allForwarded) "Yes" else "No", job.allForwarded),
                        Status("Work report signed", if (order?.signedOutProd == true || order?.signedOutForw == true) "Yes" else "No", order?.signedOutProd == true || order?.signedOutForw == true),
                    ),
                ),
                enabled = enabled,
            ),
        ),
    )
    val roles = listOf(ItemStatus.Harvester, ItemStatus.Forwarder)
    val map = ActionItemFive(
        details = JobInfo(TextInfo("Order", job.orderId), TextInfo("IO number", currentOrder?.ioNumber.orEmpty())),
        section = JobSectionItemWithData(
            JobSectionData(
                SelectableListState(listOf("Harvester", "Forwarder"), roles.indexOf(job.role).takeIf { it >= 0 }),
                listOf(PickHarvesterRole(job.orderId, job.orgNum), PickForwarderRole(job.orderId, job.orgNum)),
            )
        ),
        mapFeature = MapButton(
            MapFeature2("Map", "The job's map for offline use", "Download"),
            ConfirmReDownloadMap("Download the job's map for offline use?", DownloadMap(job.orgNum, job.orderId)),
            SetMapState(JobMapState(job.orgNum, job.orderId, MapMode.Collapsed)),
        ),
        action = ActionButtonModel(
            if (job.role == ItemStatus.Forwarder) "Report forwarded load" else "Report production",
            NavigateTo(ReportVolume(ReportVolumeArgument.ManualReport(job.orgNum, job.orderId, job.role != ItemStatus.Forwarder))),
        ),
    )
    val sync = JobStatusLoader(resources, DateFormatter()).loadStatus(job, extras.syncState, true, !extras.busy)
    return CurrentJobMenu(job.orderId, null, listOf(links, map, sync))
}

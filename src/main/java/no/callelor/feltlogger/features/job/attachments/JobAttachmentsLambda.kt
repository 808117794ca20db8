package no.callelor.feltlogger.features.job.attachments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.Resource
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.job.attachments.sharing.JobDetails

/**
 * Emits the job details for [job] into [collector].
 *
 * When [job] is null, notifies [eventBus] and emits a "No job" [ApiSuccess].
 * Otherwise combines the attachment, availability, status and upload flows.
 */
suspend fun AttachmentSync.emitJobAttachments(
    collector: FlowCollector<Resource<JobDetails>>,
    job: JobRecord?,
) {
    val flow = if (job == null) {
        // With no job, the event is posted once per call, before the single placeholder value.
        eventBus.post()
        flowOf<Resource<JobDetails>>(ApiSuccess("No job"))
    } else {
        // Emits nothing until all four flows have emitted once. After that, any new value rebuilds
        // the state from the latest of each.
        combine(
            attachmentsFor(job),
            preferences.observe(job.projectId),
            connectionStatus.observeJob(job.projectId, job.id),
            isUploading,
        ) { attachments, dataAvailability, jobStatus, isUploading ->
            combineAttachmentState(
                attachments = attachments,
                dataAvailability = dataAvailability,
                jobStatus = jobStatus,
                isUploading = isUploading,
                jobDb = job,
            )
        }
    }
    // Suspends until the chosen flow completes, which for the combined branch is when all four
    // sources complete.
    collector.emitAll(flow)
}

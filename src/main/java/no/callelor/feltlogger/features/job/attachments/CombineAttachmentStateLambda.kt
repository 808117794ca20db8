/*
 * Assembles one ContentState for job details from the latest combined values. It derives the
 * online state, lets jobRepository build the details, and attaches the job name and remote id.
 */
package no.callelor.feltlogger.features.job.attachments

import no.callelor.common.model.ContentState
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.skogdata.job.dto.checkOnline
import no.callelor.feltlogger.features.job.attachments.sharing.JobDetails
import no.callelor.feltlogger.flow.JobStatusWrapper

/** Builds the job details state from the combined attachment, availability, status and upload values. */
suspend fun AttachmentSync.combineAttachmentState(
    attachments: List<Attachement>,
    dataAvailability: DataAvailability,
    jobStatus: JobStatusWrapper,
    isUploading: Boolean,
    jobDb: JobRecord,
): ContentState<JobDetails> {
    // The online state depends on both the job's status and the data availability status.
    val isOnline = checkOnline(jobStatus.status, dataAvailability.status)
    val jobName = jobRepository.loadName()
    val jobId = jobDb.remoteId
    val details = jobRepository.buildJobDetails(
        job = jobDb.toJobMinimal(),
        allAttachments = attachments,
        isOnline = isOnline,
        isUploading = isUploading,
    )
    // jobId carries the record's remoteId, not its local id.
    return ContentState(
        content = details,
        settings = jobName,
        jobId = jobId,
    )
}

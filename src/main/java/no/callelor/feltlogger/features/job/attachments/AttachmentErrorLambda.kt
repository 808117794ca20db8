/*
 * Logs a failed attachment-list fetch and turns it into an ErrorState on the job-details flow. The
 * job name is loaded so that the error state still carries settings.
 */
package no.callelor.feltlogger.features.job.attachments

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.util.ErrorMessages
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.attachments.sharing.JobDetails

/** Logs an attachment-list fetch failure and emits it as an error state. */
suspend fun AttachmentSync.handleAttachmentError(
    e: Throwable,
    collector: FlowCollector<Resource<JobDetails>>,
) {
    Logger.error(tag, "Failed to fetch attachment list", e)
    val msg = ErrorMessages.messageOf(e)
    // The log entry is already written before this suspending load runs, so a failure here does
    // not lose the log.
    val jobName = jobRepository.loadName()
    collector.emit(
        ErrorState(
            error = msg,
            exception = e,
            settings = jobName,
        )
    )
}

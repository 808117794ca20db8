/*
 * Builds up to two status lines: one from an ApiHandle's report state, one from a VolumeOverview's
 * submission counts. All texts are resolved through the ResourceProvider.
 */
package no.callelor.feltlogger.plan

import app.resources.StringResources
import app.resources.getForwardedLoadVhAttention
import app.resources.getForwardedLoadVhRetry
import app.resources.getForwardedLoadVhWaiting
import app.resources.getWaitingForStatus
import no.callelor.common.ApiHandle
import no.callelor.common.Status
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.viewmodels.VolumeOverview

// Turns report state and submission queue counts into short status lines.
class ReportLineBuilder(
    private val repository: ResourceProvider
) {

    /**
     * The report line comes first; nulls are dropped, so the result holds zero, one or two lines.
     */
    suspend fun collectLines(handle: ApiHandle?, overview: VolumeOverview?): List<Line> {
        return listOfNotNull(
            reportLine(handle),
            overview?.let { countLine(it) }
        )
    }

    private suspend fun reportLine(
        handle: ApiHandle?,
        ): Line? {
        // A missing, unreportable or already successful handle yields no line, so a finished
        // report stops showing.
        if (handle == null || !handle.isReportable || handle.status == Status.SUCCESS) return null
        return Line(
            handle.message.ifBlank {
                repository.resolve(
                    StringResources.getWaitingForStatus()
                )
            } as String,
            if (handle.status == Status.FAILED) Severity.Error else Severity.Info,
            true
        )
    }
    /**
     * Only the most urgent nonzero count becomes a line: manual, then retry, then queued. E.g.
     * manual 0, retry 2, queued 5 gives one Caution line formatted with 2; all zero gives null.
     */
    private suspend fun countLine(overview: VolumeOverview): Line? {
        return when {
            overview.mapSubmissionManualCount > 0 -> Line(
                repository.resolve(
                    StringResources.getForwardedLoadVhAttention()
                )
                    .format(overview.mapSubmissionManualCount),
                Severity.Error,
                false
            )

            overview.mapSubmissionRetryCount > 0 -> Line(
                repository.resolve(
                    StringResources.getForwardedLoadVhRetry()
                )
                    .format(overview.mapSubmissionRetryCount),
                Severity.Caution,
                false
            )

            overview.mapSubmissionQueuedCount > 0 -> Line(
                repository.resolve(StringResources.getForwardedLoadVhWaiting())
                    .format(overview.mapSubmissionQueuedCount),
                Severity.Info,
                false
            )

            else -> null
        }
    }
}

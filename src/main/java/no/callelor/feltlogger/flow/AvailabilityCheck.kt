/*
 * Turns a job, its data availability and the shared model into the forward state shown for that
 * job. The job's status is resolved against the availability's char type, and the rules then
 * decide whether an action shows. Only then is the action status resolved; otherwise the state is
 * None.
 */
package no.callelor.feltlogger.flow

import no.callelor.common.CommonModel
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobStatusResolver
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.features.job.summary.ForwardState
import no.callelor.feltlogger.features.job.summary.JobActionRules

internal class AvailabilityCheck(
    private val role: ItemStatus,
) {
    suspend operator fun invoke(
        availability: DataAvailability,
        job: JobDto,
        model: CommonModel
    ): ForwardState {
        return if (JobActionRules.shouldShowAction(
                JobStatusResolver.resolve(job, availability.charType),
                role != ItemStatus.NotSet,
                model
            )
        ) {
            JobActionRules.resolveActionStatus(
                parent = role != ItemStatus.Forwarder,
                availability = availability
            )
        } else {
            ForwardState.None
        }
    }
}

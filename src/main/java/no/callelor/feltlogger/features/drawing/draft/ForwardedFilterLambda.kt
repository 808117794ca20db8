/*
 * Accepts a step only when it is Forwarded and the created flag is exactly false, so null is
 * rejected.
 */
package no.callelor.feltlogger.features.drawing.draft

import no.callelor.feltlogger.features.job.summary.JobStepResult

internal class ForwardedFilterLambda : suspend (JobStepResult, Boolean?) -> Boolean {
    override suspend operator fun invoke(step: JobStepResult, isCreated: Boolean?) =
        step == JobStepResult.Forwarded && isCreated == false
}

/*
 * Maps each link kind to the job step result of the same name; with no else branch, every new kind
 * must be added here.
 */
package no.callelor.feltlogger.features.volume.overview

import no.callelor.feltlogger.features.job.summary.JobStepResult
import no.callelor.feltlogger.features.status.LinkKind

fun LinkKind.toSubmissionStatus() : JobStepResult {
    return when (this) {
        LinkKind.Forwarded -> JobStepResult.Forwarded
        LinkKind.Produced -> JobStepResult.Produced
    }
}

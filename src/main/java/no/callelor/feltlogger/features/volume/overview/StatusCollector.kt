/*
 * A collector for StatusFilterFlow that emits true downstream when a status equals the link kind's
 * mapped status, and false otherwise.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.features.job.summary.JobStepResult
import no.callelor.feltlogger.features.status.LinkKind

class StatusCollector<T>(private val downstream: FlowCollector<Boolean>, private val direction: LinkKind) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a JobStepResult, or this cast throws.
        val flg = value as JobStepResult
        downstream.emit(flg == direction.toSubmissionStatus())
    }
}

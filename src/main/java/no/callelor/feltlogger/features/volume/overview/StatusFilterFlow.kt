package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.features.job.summary.JobStepResult
import no.callelor.feltlogger.features.status.LinkKind

// Emits, for each upstream status, whether it matches the status for the given link kind.
class StatusFilterFlow(
    private val upstream: Flow<JobStepResult>,
    private val direction: LinkKind
) : Flow<Boolean> {
    /**
     * Cold flow: each collect starts a fresh upstream collection and emits one Boolean per
     * upstream value, in order.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(StatusCollector(collector, direction))
    }
}

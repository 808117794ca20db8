/*
 * Turns a filtered job list and the affiliation flag into a JobsData stream. When jobs are
 * present, it watches the cache size and rebuilds the per-job flows through JobFlowBuilder for
 * each size. When there are none, it emits one empty JobsData and completes.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.feltlogger.features.job.order.JobsData

internal class JobLoadStep(
    private val repository: PickJobRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<JobsData>,
        value: Pair<List<Pair<String, String>>, Boolean>)
    {
        val (jobDbList, showAssignmentAffiliation) = value
        val flow: Flow<JobsData> = if (jobDbList.isNotEmpty()) {
            // transformLatest cancels the previous build when a new cache size arrives, so only
            // the newest size's job flows keep emitting.
            repository.affiliationService.observeCacheSize().transformLatest { cacheSize ->
                val flowBuilder = JobFlowBuilder(
                    repository, jobDbList, showAssignmentAffiliation
                )
                flowBuilder.invoke(this, cacheSize)
            }
        } else {
            // If there are no jobs return JobData with only showAssignmentAffiliation
            flowOf(
                JobsData(
                    statuses = emptyList(),
                    affiliations = emptyList(),
                    names = emptyList(),
                    cacheSize = null,
                    showAssignmentAffiliation = showAssignmentAffiliation
                )
            )
        }
        collector.emitAll(flow)
    }
}

/*
 * Builds one flow per job pair and forwards the merged JobsData stream to the caller's collector.
 * For each pair, combine zips a status, an optional affiliation and a name into a Triple, and
 * CombinedJobFlow then joins all jobs.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.feltlogger.features.job.order.JobsData

internal class JobFlowBuilder(
    private val repository: PickJobRepository,
    private val jobDbList: List<Pair<String, String>>,
    private val showAssignmentAffiliation: Boolean
) {
    suspend operator fun invoke(
        collector: FlowCollector<JobsData>,
        cacheSize: Long?
    ) {
        val flows = jobDbList.map { (orgNum, jobSyncId) ->
            combine(
                repository.mapClient.observeStatus(orgNum, jobSyncId),
                if (showAssignmentAffiliation) {
                    repository.syncJob(orgNum, jobSyncId)
                } else {
                    // A one-value null flow keeps the affiliation slot filled, because combine
                    // emits nothing until every source has produced a value.
                    flowOf(null)
                },
                repository.affiliationService.observeName(orgNum, jobSyncId),
            ) { status: JobStatus, jobAff: AffiliationInfo?, name: String ->
                TripleFactory(status, jobAff, name)
            }
        }
        val combinedFlow = CombinedJobFlow(
            flows.toTypedArray(),
            cacheSize,
            showAssignmentAffiliation
        )
        // Suspends until the merged flow completes or the caller's collection is cancelled.
        collector.emitAll(combinedFlow)
    }
}

/*
 * Builds the live overview for one job from four sources, each keyed on the job's owner id and id:
 * the tracker's overview, the file store's report, a forwarded-state source and the analytics
 * status passed through StatusFilterFlow. Each combined set of values goes through
 * CombineSourcesLambda and on to the collector.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.feltlogger.config.JobRecord

internal class LoadOverviewFlow(
    private val repository: VolumeOverviewRepository,
    private val job: JobRecord,
    private val mode: LinkKind,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<VolumeOverviewUiModel>>,
        refresh: Boolean,
    ) {
        val journal = repository.statusTracker
            .observeOverview(job.ownerId, job.id)
        val report =
            repository.fileStore.observeReport(
                job.ownerId,
                job.id,
            )
        // Only the forwarded mode has its own state source; other modes count as always ready.
        val LocationStores =
            if (mode == LinkKind.Forwarded) {
                repository.statusTracker
                    .observeForwarded(job.ownerId, job.id)
            } else {
                // flowOf emits once, and combine keeps that value as the latest, so modes other
                // than Forwarded never hold back the combine.
                flowOf(Success(true))
            }
        val filter = repository.analytics
            .observeStatus(
                job.ownerId,
                job.id,
            )

        // combine emits nothing until every source has given one value. After that, each new value
        // from any source rebuilds the overview.
        val content =
            combine(journal, report, LocationStores, StatusFilterFlow(filter, mode)) { overview, report, status, sess ->
                CombineSourcesLambda(repository, job, mode).invoke(overview, report, status, sess)
            }
        // This suspends until the combined flow ends or the coroutine is cancelled, for example by
        // transformLatest when a newer refresh arrives.
        collector.emitAll(content)
    }
}

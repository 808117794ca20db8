/*
 * Entry point for one job's overview stream in a given link mode. It clears the loading flag, then
 * emits either one empty success when there is no job, or the local placeholder followed by a
 * fresh LoadOverviewFlow for each refresh signal.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.feltlogger.config.JobRecord

internal class ModeLoadCollector(
    private val repository: VolumeOverviewRepository,
    private val mode: LinkKind,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<VolumeOverviewUiModel>>,
        job: JobRecord?,
    ) {
        repository.statusTracker.loadRegistry().setLoading(repository.lock, false)
        // Without a job there is nothing to load, so an empty result is emitted instead.
        val content = if (job == null) {
            flowOf(ApiSuccess(""))
        } else {
            // transformLatest cancels the running load when a new refresh arrives, so only the
            // newest load keeps emitting.
            repository.featureStore.refreshes().transformLatest { refresh ->
                LoadOverviewFlow(repository, job, mode).invoke(this, refresh)
            }.onStart {
                // onStart runs before the refresh flow is collected, so the placeholder reaches
                // the collector before any loaded data.
                EmitOverviewLambda(repository, mode).invoke(this)
            }
        }
        collector.emitAll(content)
    }
}

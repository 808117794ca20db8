/*
 * When loading the overview fails, this ends the load registry entry held under the repository's
 * lock. ForwardedCancelLambda opens entries under that same lock.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel

internal class CancelOnErrorLambda(
    private val repository: VolumeOverviewRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<VolumeOverviewUiModel>>,
        throwable: Throwable,
    ) {
        repository.statusTracker.loadRegistry().end(repository.lock)
    }
}

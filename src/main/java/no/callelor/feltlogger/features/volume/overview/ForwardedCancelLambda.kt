/*
 * Opens a load registry entry under the repository's lock, but only for Forwarded mode.
 * CancelOnErrorLambda ends entries under the same lock.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel

internal class ForwardedCancelLambda(
    private val mode: LinkKind,
    private val repository: VolumeOverviewRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<VolumeOverviewUiModel>>,
    ) {
        // Other modes use a constant ready value instead of a forwarded source, so they register
        // nothing.
        if (mode != LinkKind.Forwarded) return
        repository.statusTracker.loadRegistry().begin(repository.lock)
    }
}

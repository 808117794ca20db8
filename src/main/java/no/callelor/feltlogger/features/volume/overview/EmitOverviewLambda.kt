/*
 * Emits the first placeholder state for the overview: a DefaultSignState carrying the local
 * source's type label for the current link mode. ModeLoadCollector runs this in onStart, so it
 * comes before any combined data.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel

internal class EmitOverviewLambda(
    private val repository: VolumeOverviewRepository,
    private val mode: LinkKind,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<VolumeOverviewUiModel>>,
    ) {
        val teeStatus = repository.localSource.getTypeLabel(mode)
        collector.emit(
            DefaultSignState(
                state = teeStatus,
            ),
        )
    }
}

/*
 * Provides a suspend block that takes a FlowCollector and emits one DefaultSignState whose status
 * text is the label computed for the repository's volume type.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.a.FlowCollector
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel

internal class EmitForwardedStatusLambda(
    private val repository: VolumeHistoryRepository,
) : suspend (FlowCollector<Resource<VolumeHistoryUiModel>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<VolumeHistoryUiModel>>) {
        // The label is computed on every invocation, so each run reads the current
        // repository.volumeType.
        collector.emit(
            DefaultSignState(
                statusText =
                    getVolumeSource(repository).loadTypeLabel(repository.volumeType),
            ),
        )
    }
}

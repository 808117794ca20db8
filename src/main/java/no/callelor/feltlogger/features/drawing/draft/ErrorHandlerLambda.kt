/*
 * When the stream fails, resets the layer store's bookkeeping for the repository's key and emits
 * nothing downstream.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel

internal class ErrorHandlerLambda(
    private val repository: ForwardedLoadReportRepository,
) : suspend FlowCollector<Resource<ForwardedLoadReportUiModel>>.(Throwable) -> Unit {
    override suspend operator fun invoke(flow: FlowCollector<Resource<ForwardedLoadReportUiModel>>, error: Throwable) {
        // Both calls use the same repository key, and nothing is sent to the collector.
        repository.layerStore.stateHolder.clearIfCurrent(repository.key)
        repository.layerStore.pendingCount.release(repository.key)
    }
}

/*
 * Emits a single DefaultSignState whose message is the loader's text. CandidateLoadFlowLambda runs
 * it in onStart, so this state precedes every candidate result.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel

internal class ForwardedLoadEmitter(
    private val repository: ForwardedLoadReportRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ForwardedLoadReportUiModel>?>) =
        collector.emit(DefaultSignState(message = repository.getLoader().loadText()))
}

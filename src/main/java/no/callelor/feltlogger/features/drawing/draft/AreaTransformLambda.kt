/*
 * Turns a forwarded-load candidates result into a stream of report UI resources by handing it to
 * the repository, together with an area and a flow of optional flags.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel

class AreaTransformLambda(
    private val repository: ForwardedLoadReportRepository,
    private val area: Area,
    private val allowed: Flow<Boolean?>,
) : suspend FlowCollector<Resource<ForwardedLoadReportUiModel>>.(ModelResult<PBForwardedLoadCandidates>) -> Unit {
    override suspend operator fun invoke(
        flow: FlowCollector<Resource<ForwardedLoadReportUiModel>>,
        result: ModelResult<PBForwardedLoadCandidates>,
    ) {
        // emitAll suspends until the repository's flow completes, passing each of its items to
        // this same collector in order.
        flow.emitAll(repository.handleResult(result, area, allowed))
    }
}

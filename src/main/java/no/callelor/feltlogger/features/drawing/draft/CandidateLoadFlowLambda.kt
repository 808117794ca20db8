/*
 * Turns a JobFeature into a stream of forwarded-load report states and forwards all of them to the
 * given collector. It calls callShowStemLayer first. When the feature has an area, the stream is
 * the area's candidate flow from the layer store, passed through AreaTransformLambda.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel

internal class CandidateLoadFlowLambda(
    private val repository: ForwardedLoadReportRepository,
    private val allowed: Flow<JobFeature?>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ForwardedLoadReportUiModel>?>,
        it: JobFeature,
    ) {
        repository.callShowStemLayer()
        val area = it.area
        // Without an area the loader's content is shown directly; otherwise candidates are streamed for the area.
        val flow =
            if (area == null) {
                val loader = repository.getLoader()
                val text = loader.loadText()
                flowOf(ContentState(loader.loadDetails(), message = text))
            } else {
                repository
                    .getLayerStore()
                    .loadCandidates(area.orgNum, area.orderId, area.esriPolygonJson)
                    .transform(AreaTransformLambda(repository, area, allowed))
                    .onStart {
                        ForwardedLoadEmitter(repository)(this)
                    }
            }
        // emitAll suspends until the chosen flow completes, so with an area this call lasts as
        // long as the candidate stream.
        collector.emitAll(flow)
    }
}

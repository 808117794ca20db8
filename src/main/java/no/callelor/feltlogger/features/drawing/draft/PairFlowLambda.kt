/*
 * Turns an optional pair of identifiers into a stream of report UI resources. Two boolean flows
 * about existing reports are built, and the second is wrapped by the repository. Both are then
 * combined through ForwardedLoadSummaryAdapter, and every result is forwarded to the collector.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.volume.toBooleanFlow
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel
import no.callelor.feltlogger.proto.VolumeType

class `PairFlowLambda`(
    private val repository: ForwardedLoadReportRepository,
) : suspend (
    FlowCollector<
        Resource<
            ForwardedLoadReportUiModel,
        >,
    >,
    Pair<String, String>?,
) -> Unit {
    override suspend fun invoke(
        p1: FlowCollector<
            Resource<
                ForwardedLoadReportUiModel,
            >,
        >,
        p2: Pair<String, String>?,
    ) {
        val cacheMap = p2
        // With a pair, its first and second components are passed in that order as the two
        // identifiers. With null, flowOf(false) emits one false and completes, so combine can
        // still produce output.
        val message = if (cacheMap != null) {
            val r8NoOp = cacheMap
            repository.layerStore.hasReport(
                r8NoOp.first,
                r8NoOp.second,
                VolumeType.VOLUME_TYPE_FORWARDED,
            ).toBooleanFlow()
        } else {
            flowOf(false)
        }
        val emission = if (cacheMap != null) {
            val volumeId = cacheMap
            repository.checkReportExists(volumeId.first, volumeId.second)
        } else {
            flowOf(false)
        }
        val prev = repository.wrapFlow(emission)
        // combine emits only after both flows have emitted at least once. After that it emits
        // again on each new value from either flow, handing the latest two values to the adapter.
        val layer = combine(
            prev,
            message,
            ForwardedLoadSummaryAdapter(repository),
        )
        // emitAll suspends this call until the combined flow completes.
        p1.emitAll(layer)
    }
}

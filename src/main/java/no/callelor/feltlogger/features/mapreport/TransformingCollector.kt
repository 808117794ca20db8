/*
 * Adapts a report collector so it accepts map-layer results. ProductionFlow creates one per
 * collection, and it keeps no state beyond its delegate and repository.
 */
package no.callelor.feltlogger.features.mapreport

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.features.info.model.MapProductionReportUiModel

/**
 * Passes each upstream result through the repository and forwards the outcome to [delegate].
 */
class TransformingCollector(
    private val delegate: FlowCollector<Resource<MapProductionReportUiModel>>,
    private val repository: MapProductionReportRepository
) : FlowCollector<ModelResult<MapLayer>> {
    override suspend fun emit(value: ModelResult<MapLayer>) {
        // The delegate's emit suspends, so upstream waits until downstream has handled each
        // converted value.
        delegate.emit(transformMapLayerResult(repository, value))
    }
}

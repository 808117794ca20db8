/*
 * Cold flow that turns map-layer results into report resources. Each collect subscribes to the
 * source anew and wraps the caller's collector in a fresh TransformingCollector, so conversion and
 * emission run in the caller's coroutine.
 */
package no.callelor.feltlogger.features.mapreport

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.features.info.model.MapProductionReportUiModel

class ProductionFlow(
    private val source: Flow<ModelResult<MapLayer>>,
    private val repository: MapProductionReportRepository
) : Flow<Resource<MapProductionReportUiModel>> {
    override suspend fun collect(collector: FlowCollector<Resource<MapProductionReportUiModel>>) {
        source.collect(TransformingCollector(collector, repository))
    }
}

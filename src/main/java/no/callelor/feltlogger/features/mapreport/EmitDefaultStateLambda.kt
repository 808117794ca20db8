/*
 * Suspending collector extension that emits a DefaultSignState as the report resource, returning
 * once the downstream collector accepts it.
 */
package no.callelor.feltlogger.features.mapreport

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.info.model.MapProductionReportUiModel

internal suspend fun FlowCollector<Resource<MapProductionReportUiModel>>.emitDefaultState() {
    emit(DefaultSignState<MapProductionReportUiModel>())
}

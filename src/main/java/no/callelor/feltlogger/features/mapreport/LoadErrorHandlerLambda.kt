/*
 * Logs a report-loading failure under the repository's tag, then emits an ErrorState built from
 * the throwable, so collectors receive the failure as a value.
 */
package no.callelor.feltlogger.features.mapreport

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.error.ErrorMessages
import no.callelor.feltlogger.features.info.model.MapProductionReportUiModel

internal suspend fun FlowCollector<Resource<MapProductionReportUiModel>>.handleLoadError(
    repository: MapProductionReportRepository,
    e: Throwable
) {
    Logger.e(repository.tag, "Failed to load production report", e)
    emit(ErrorState(ErrorMessages.fromThrowable(e)))
}

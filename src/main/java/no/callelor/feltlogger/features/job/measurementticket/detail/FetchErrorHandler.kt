/*
 * Turns a thrown fetch failure into a log entry and a single ErrorState emission on the UI
 * collector.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailUiModel

/**
 * Handles errors emitted while fetching key figures data.
 */
class FetchErrorHandler(
    private val repository: MeasurementDetailRepository,
) {
    suspend fun handle(collector: FlowCollector<Resource<MeasurementDetailUiModel>>, error: Throwable) {
        Logger.error(repository.logTag, "Failed to fetch key figures", error)
        // ErrorState is built with no arguments here, so the throwable reaches only the log, not
        // the emitted state.
        collector.emit(ErrorState())
    }
}

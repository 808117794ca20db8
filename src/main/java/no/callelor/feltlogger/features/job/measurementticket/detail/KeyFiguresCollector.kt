/*
 * Adapts a stream of ModelResult values into Resource states for a downstream collector, and emits
 * exactly one state for each incoming result. Every branch re-reads the assortment table from the
 * repository source, so each emission carries the current table. A failure is logged and gets its
 * message from ErrorMessages, or the source's info text when no message maps.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.util.ErrorMessages
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailUiModel
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketDetailViewModel

/**
 * Maps repository results into UI state objects, logging and surfacing errors to the UI.
 */
class KeyFiguresCollector(
    private val downstream: FlowCollector<Resource<MeasurementDetailUiModel>>,
    private val repository: MeasurementDetailRepository,
) : FlowCollector<ModelResult<PBMeasurementTicketDetailViewModel>> {

    override suspend fun emit(value: ModelResult<PBMeasurementTicketDetailViewModel>) {
        // The when has no else branch, so it must cover every ModelResult subtype, and a new
        // subtype would need its own branch here.
        val resource = when (value) {
            is ErrorResult -> {
                Logger.error(repository.logTag, "Failed to fetch key figures result", value.error)
                val assortments = repository.source.fetchAssortmentTable()
                ErrorState(
                    message = ErrorMessages.toMessage(value.error)
                        ?: repository.source.fetchInfo(),
                    buyer = assortments
                )
            }

            is LoadingState -> DefaultSignState(
                assortments = repository.source.fetchAssortmentTable()
            )

            is Success -> {
                val assortments = repository.source.fetchAssortmentTable()
                // Buyer is read from the raw result rather than the mapped UI model, so it reaches
                // ContentState without passing through toUiModel.
                val buyer = value.data.buyer
                ContentState(
                    data = repository.source.toUiModel(value.data),
                    assortments = assortments,
                    buyer = buyer
                )
            }
        }
        downstream.emit(resource)
    }
}

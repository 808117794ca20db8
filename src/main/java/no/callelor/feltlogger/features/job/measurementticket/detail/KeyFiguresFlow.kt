/*
 * Wraps an upstream ModelResult flow as a cold Flow of UI Resource states and leaves all the
 * mapping to KeyFiguresCollector.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailUiModel
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketDetailViewModel

/**
 * Flow wrapper that maps the upstream repository results into UI state.
 */
class KeyFiguresFlow(
    private val upstream: Flow<ModelResult<PBMeasurementTicketDetailViewModel>>,
    private val repository: MeasurementDetailRepository,
) : Flow<Resource<MeasurementDetailUiModel>> {

    override suspend fun collect(collector: FlowCollector<Resource<MeasurementDetailUiModel>>) {
        // Each collect call creates a new KeyFiguresCollector, so every subscriber gets its own
        // adapter and triggers its own collection of upstream.
        upstream.collect(KeyFiguresCollector(collector, repository))
    }
}

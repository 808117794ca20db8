/*
 * Turns the current map state and map layer into a stream of report states for the UI. The job key
 * and the layer's info text are paired and deduplicated. Each new pair starts a report load from
 * mapDataSource, and transformLatest cancels the load for the previous pair. asResource maps each
 * load result to a loading, error, empty or content state. An exception anywhere upstream ends the
 * stream with one ErrorState, and all upstream work runs on Dispatchers.IO.
 */
package no.callelor.feltlogger.features.mapreport

import no.callelor.common.Logger as Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.ContentState
import no.callelor.common.model.EmptyState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.feature.map.layers.JobFlowProvider
import no.callelor.feltlogger.datasources.map.MapProductionReportDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.features.info.model.MapProductionReportProvider
import no.callelor.feltlogger.features.info.model.MapProductionReportUiModel
import no.callelor.feltlogger.viewmodels.ProductionReportForArea
import no.callelor.util.ErrorMessages

/**
 * Repository that observes the current map state and emits a
 * [Resource] wrapping a [MapProductionReportUiModel].
 *
 * Triggers on:
 *  - page changed (new `orgNum`/`orderId` in [MapStateRepository.getState])
 *  - job flow changed from [JobFlowProvider.flow]
 */
class MapProductionReportRepository(
    private val loader: MapProductionReportProvider,
    private val reportStore: EventChannel,
    private val mapDataSource: MapProductionReportDataSource,
    private val pageSource: MapStateRepository,
    private val jobFlowProvider: JobFlowProvider,
) {
    internal val tag = "MapProductionReportRepository"

    fun observeReports(): Flow<Resource<out MapProductionReportUiModel>> {
        // combine waits until both sources have emitted once, then emits on every emission of
        // either. distinctUntilChanged compares the pairs structurally, so a repeated MapState for
        // the same job with unchanged text starts no new load.
        return combine(
            JobKeyFlow(pageSource.getState()),
            // Info text derived from the current map layer.
            ReportStringFlow(jobFlowProvider.flow),
        ) { key, info ->
            key to info
        }.distinctUntilChanged()
            .transformLatest { (key, info) ->
                val data: Flow<Resource<out MapProductionReportUiModel>> =
                    if (key != null && info != null) {
                        // onStart puts a LoadingState before the first load result, so every new
                        // key or text shows loading again.
                        mapDataSource.loadReports(key.orgNum, key.orderId, info)
                            .map { asResource(it) }
                            .onStart { emit(LoadingState()) }
                    } else {
                        // With no job state or no info text, the stream stays in loading until
                        // both are present.
                        flowOf(LoadingState())
                    }

                emitAll(data)
            }.catch {
                // After catch emits, the stream completes, so no further reports arrive until it
                // is collected again.
                Log.e(tag, it.message, it)
                emit(ErrorState(ErrorMessages.messageFor(it), throwable = it))
            }.flowOn(Dispatchers.IO)
    }

    fun refresh() {
        reportStore.send()
    }

    /**
     * The when has no else branch, so these three cases cover every ModelResult. A Success with no
     * sections becomes an EmptyState instead of empty content.
     */
    private suspend fun asResource(payload: ModelResult<out ProductionReportForArea>): Resource<out MapProductionReportUiModel> =
        when (payload) {
            is ErrorResult -> ErrorState(ErrorMessages.messageFor(payload.exception), throwable = payload.exception)
            is LoadingResult -> LoadingState()
            is Success -> if (payload.data.sections.isEmpty()) {
                // No sections: show the loader's text as an empty state.
                EmptyState(loader.load())
            } else {
                ContentState(loader.toUiModel(payload.data))
            }
        }
}

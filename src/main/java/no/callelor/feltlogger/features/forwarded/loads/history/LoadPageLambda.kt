/*
 * Streams the volume history page for a selected job pair to the collector. When a pair is given,
 * the cached history for its two strings and the volume type, and the store's history flow wrapped
 * in FilteringFlow, go into the kotlinx.coroutines.a.m helpers with LoadForwardedLambda and
 * EmitForwardedStatusLambda.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel

suspend fun VolumeHistoryRepository.LoadPageLambda(collector: FlowCollector<Resource<VolumeHistoryUiModel?>>, pair: Pair<String, String>?) {
     // Both resets run before the pair check, so they happen even when no job is selected.
     clearCurrent(null)
     refreshCurrent()
    // Without a selected job there is nothing to load, so an empty page is shown
    val pageFlow: Flow<Resource<VolumeHistoryUiModel?>> = if (pair == null) { flowOf(ApiSuccess("")) } else {
        val historyFlow = cacheProvider.loadVolumeHistory(pair.first, pair.second, volumeType)
        val storeFlow = historyStore.getHistoryFlow()
        kotlinx.coroutines.a.m.a(
            kotlinx.coroutines.a.m.b(
                historyFlow,
                kotlinx.coroutines.a.m.c(FilteringFlow(storeFlow, this)),
                LoadForwardedLambda(this)
            ),
            EmitForwardedStatusLambda(this)
        )
    }


    // emitAll forwards every item of the chosen flow and suspends until that flow completes.
    collector.emitAll(pageFlow)
}

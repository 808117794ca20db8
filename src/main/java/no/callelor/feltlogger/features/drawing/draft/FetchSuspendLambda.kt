/*
 * Runs a candidates fetch on the main dispatcher, handing it the repository's back stack key, its
 * navigator, and the layer store's state holder and pending count.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel

internal class FetchSuspendLambda(
    private val repository: ForwardedLoadReportRepository,
) : suspend FlowCollector<Resource<ForwardedLoadReportUiModel>>.() -> Unit {
    override suspend operator fun invoke(flow: FlowCollector<Resource<ForwardedLoadReportUiModel>>) {
        // Main.immediate avoids a redispatch when already on the main thread, and withContext
        // suspends until CandidatesFetch finishes.
        withContext(
            Dispatchers.Main.immediate,
            CandidatesFetch(
                repository.backStackKey,
                repository.navigator,
                repository.layerStore.stateHolder,
                repository.layerStore.pendingCount,
            ),
        )
    }
}

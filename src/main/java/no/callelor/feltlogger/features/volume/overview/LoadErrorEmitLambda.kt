/*
 * Handles a failed overview load. It clears the loading flag under the repository's lock, then
 * logs the throwable under the repository tag, then emits an ErrorState to the collector.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.util.ErrorMessages

internal class LoadErrorEmitLambda(
    private val repository: VolumeOverviewRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<VolumeOverviewUiModel>>,
        throwable: Throwable,
    ) {
        repository.statusTracker.loadRegistry().setLoading(repository.lock, false)
        Logger.error(repository.tag, "Failed to load forwarded load overview", throwable)
        // The message shown comes from ErrorMessages.messageOf and not from the raw throwable
        // text.
        collector.emit(ErrorState(ErrorMessages.messageOf(throwable)))
    }
}

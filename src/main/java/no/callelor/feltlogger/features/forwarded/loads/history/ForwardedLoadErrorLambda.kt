/*
 * Acts as an error handler for a volume history flow. It logs the throwable under the repository's
 * tag, then emits an ErrorState with the message ErrorMessages gives for it, so collectors receive
 * a value instead of the exception.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.a.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel
import no.callelor.util.ErrorMessages

internal class ForwardedLoadErrorLambda(
    private val repository: VolumeHistoryRepository,
) : suspend (FlowCollector<Resource<VolumeHistoryUiModel>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Resource<VolumeHistoryUiModel>>,
        error: Throwable,
    ) {
        Logger.error(getTag(repository), "Failed to load forwarded load history", error)
        // Logging happens first, so the failure is recorded even if this emit throws.
        collector.emit(ErrorState(ErrorMessages.messageFor(error)))
    }
}

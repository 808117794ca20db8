/*
 * Handles a failure during candidate loading. It calls callShowStemLayer, as the success path
 * does, then logs the throwable under the repository's tag. Last, it emits an ErrorState with the
 * message ErrorMessages chooses for that throwable.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.errors.ErrorMessages
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel

internal class ForwardedLoadErrorHandler(
    private val repository: ForwardedLoadReportRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ForwardedLoadReportUiModel>?>,
        it: Throwable,
    ) {
        repository.callShowStemLayer()
        Logger.error(repository.getTag(), "Failed to load forwarded load candidates", it)
        collector.emit(ErrorState(ErrorMessages.messageFor(it)))
    }
}

/*
 * Reports a failed add-feature load by logging the cause under the repository's tag and then
 * emitting an error state to the given collector, with the error state's message derived from that
 * cause.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.errors.ErrorMessages
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.addmapfeature.model.AddMapFeatureUiModel

private class LoadErrorHandler(private val repository: AddMapFeatureRepository) {
    suspend operator fun invoke(collector: FlowCollector<Resource<AddMapFeatureUiModel>>,
                                cause: Throwable) {
        Logger.d(repository.logTag, "Failed to load add-feature list", cause)
        collector.emit(ErrorState(ErrorMessages.messageFor(cause)))
    }
}

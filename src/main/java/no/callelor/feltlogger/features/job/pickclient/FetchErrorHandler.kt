/*
 * Handles a failure while fetching clients by logging it under the given tag and emitting an error
 * state into the flow collector, so collectors get a message instead of the exception.
 */
package no.callelor.feltlogger.features.job.pickclient

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.error.ErrorMessages
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.pickclient.ui.model.PickClientUiMapper
import no.callelor.feltlogger.features.job.pickclient.model.PickClientUiModel

internal class FetchErrorHandler(
    private val logTag: String,
    private val formEngine: PickClientUiMapper
) {
    suspend operator fun invoke(throwable: Throwable, collector: FlowCollector<Resource<PickClientUiModel>>) {
        Logger.error(logTag, "Failed to fetch clients", throwable)
        // Falls back to the picker heading when no message text is found for the throwable.
        val errorMsg = ErrorMessages.messageOf(throwable) ?: formEngine.fetchHeading()
        collector.emit(ErrorState(errorMsg))
    }
}

/*
 * Matches the shape of a flow catch handler, taking the collector and the throwable, so a failed
 * jobs load ends as an ErrorState value on the same flow instead of as an exception.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.DataUiResult
import no.callelor.common.model.ErrorState
import no.callelor.error.ErrorMessages
import no.callelor.feltlogger.features.job.order.ClientLoginState

/**
 * Logs a failed jobs list load and emits the failure as an error state.
 */
internal class LoadJobsErrorHandler(
        private val repository: PickJobRepository
) : suspend (FlowCollector<DataUiResult<ClientLoginState>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DataUiResult<ClientLoginState>>, error: Throwable) {
        Logger.error(repository.tag, "Failed to load jobs list", error)
        // The shown message is built from the throwable by ErrorMessages.fromThrowable, separately
        // from the logged text.
        collector.emit(ErrorState(ErrorMessages.fromThrowable(error)))
    }
}

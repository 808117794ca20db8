/*
 * Handles a failure in the job menu flow: it logs the failure under the repository's tag, then
 * emits an ErrorState to the collector with a described message and the original throwable.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.errors.ErrorCodeException
import no.callelor.errors.ErrorMessages
import no.callelor.feltlogger.features.job.summary.JobMenuItem

internal class JobMenuErrorLambda(
    private val repository: JobMenuRepository
) {
    suspend operator fun invoke(
        collector: FlowCollector<in Resource<out JobMenuItem>>,
        throwable: Throwable
    ) {
        val tag = repository.getTag()
        // Only an ErrorCodeException carries a code, so any other throwable is logged with the
        // type 'null'.
        val errorCode = (throwable as? ErrorCodeException)?.code()
        Logger.error(tag, "Failed to load job menu: Type: '$errorCode'", throwable)

        val message = ErrorMessages.describe(throwable)
        collector.emit(ErrorState(message, cause = throwable))
    }
}

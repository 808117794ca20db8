/*
 * Error handler for a TaskLoadState flow that logs the throwable under the repository's tag and
 * then emits TaskSummaryError, so collectors get a failure state instead of the exception.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskLoadState
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskSummaryError

internal class ErrorHandlerLambda(private val repository: PickJobRepository2) : suspend (FlowCollector<TaskLoadState>, Throwable) -> Unit {

	override suspend fun invoke(collector: FlowCollector<TaskLoadState>, error: Throwable) {
		Logger.error(repository.tag, "Failed to load remaining task summary", error)
		collector.emit(TaskSummaryError)
	}
}

/*
 * Collector adapter that converts each upstream value into one TaskLoadState, in the order
 * received, and hands it to the wrapped collector.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.features.job.remainingtasks.model.LoadedState
import no.callelor.feltlogger.features.job.remainingtasks.model.PendingState
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskCounter
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskLoadState
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskSummaryError

// Maps each loading result to the matching remaining-task state.
public class RemainingTasksMapper2<T>(private val upstream: FlowCollector<TaskLoadState>) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// A value that is not a ModelResult fails this cast with ClassCastException. The when has
		// no else branch, so these three cases must cover every ModelResult.
		val state: TaskLoadState = when (val result = value as ModelResult<*>) {
			is Success<*> -> {
				// Success data must be a List, or this cast throws.
				val summary = TaskCounter.count(result.data as List<*>)
				LoadedState(summary.remaining, summary.total)
			}
			is LoadingState -> PendingState
			is ErrorResult -> TaskSummaryError
		}
		upstream.emit(state)
	}
}

/*
 * Flow-builder block that emits PendingState once to the collector it is invoked with, so loading
 * starts in a pending state.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.features.job.remainingtasks.model.PendingState
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskLoadState

internal class EmitIdleLambda : suspend (FlowCollector<TaskLoadState>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<TaskLoadState>) {
		collector.emit(PendingState)
	}
}

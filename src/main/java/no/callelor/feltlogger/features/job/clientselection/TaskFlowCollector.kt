/*
 * Flow of TaskLoadState built on a ModelResult flow.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskLoadState

public class TaskFlowCollector(private val upstream: Flow<ModelResult<*>>) : Flow<TaskLoadState> {

	override suspend fun collect(collector: FlowCollector<TaskLoadState>) {
		// Each collect call wraps the downstream collector in a new mapper and collects upstream
		// again, so every result is converted.
		upstream.collect(RemainingTasksMapper2<ModelResult<*>>(collector))
	}
}

package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.DefaultSignState

// Emits the description of each job state to the given collector.
fun JobFlows.EmitJobFlowStateLambda(
    resultCollector: FlowCollector<DefaultSignState>
): FlowCollector<JobState> = FlowCollector { state ->
    val jobName = stateDescriber.describe(state)
    // emit suspends until downstream takes the value, so states stay in arrival order.
    resultCollector.emit(DefaultSignState(jobName))
}

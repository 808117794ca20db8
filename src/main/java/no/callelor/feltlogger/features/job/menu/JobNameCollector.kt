/*
 * Maps each job state from a flow into a DefaultSignState through EmitJobFlowStateLambda.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.DefaultSignState

fun JobFlows.collectJobName(states: Flow<JobState>): Flow<DefaultSignState> = flow {
    states.collect(EmitJobFlowStateLambda(this))
}

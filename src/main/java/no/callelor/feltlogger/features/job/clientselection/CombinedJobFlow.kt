/*
 * Merges an array of per-job flows, each carrying status, affiliation and name, into one JobsData
 * stream; nothing runs until collect is called.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.feltlogger.features.job.order.JobsData

internal class CombinedJobFlow(
    private val flows: Array<Flow<Triple<JobStatus, AffiliationInfo?, String>>>,
    private val cacheSize: Long?,
    private val showAssignmentAffiliation: Boolean
) : Flow<JobsData> {

    override suspend fun collect(collector: FlowCollector<JobsData>) {
        // combineTransform waits until every flow has emitted once, then rebuilds JobsData on each
        // new value, keeping the array order so list index i is the same job.
        collector.emitAll(
            combineTransform<Triple<JobStatus, AffiliationInfo?, String>, JobsData>(*flows) { values ->
                EmitJobLambda(cacheSize, showAssignmentAffiliation).invoke(this, values)
            }
        )
    }
}

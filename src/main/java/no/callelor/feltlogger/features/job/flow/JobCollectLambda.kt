/*
 * Picks the flow of job results for one collection and forwards every element of it to the
 * caller's collector. With a job record, it observes the repository's data source and passes that
 * flow through `d`, together with a jobItemLambda built from the record's id, its sign-off time,
 * the per-assortment flag and the version number. It then wraps the outcome in JobDetailFlow,
 * which turns each upstream result into a Resource.
 */
package no.callelor.feltlogger.features.job.flow

import kotlinx.coroutines.a.d
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.Resource
import no.callelor.common.model.state.clear
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.job.flow.content.JobItem

class JobCollectLambda(
    private val jobDb: JobRecord?,
    private val repository: JobRepository,
    private val perAssortment: Boolean
) {

    private companion object {
        const val STATE_FRAGMENT_NO_JOB = "No job"
    }

    suspend operator fun invoke(
        collector: FlowCollector<Resource<JobItem>>,
        versjonsNr: Int
    ) {
        val flow = when (jobDb) {
            // Without a job, clear the job state and emit a single result
            null -> {
                repository.jobState.clear()
                flowOf<Resource<JobItem>>(ApiSuccess(STATE_FRAGMENT_NO_JOB))
            }
            else -> {
                val jobIdStr = jobDb.jobId.toString()
                val forSignOffSince = jobDb.forSignOffSince
                val flow = repository.dataSource.observe()
                val result = flow.d(
                    jobItemLambda(
                        repository = repository,
                        forSignOffSince = forSignOffSince,
                        jobIdStr = jobIdStr,
                        perAssortment = perAssortment,
                        versjonsNr = versjonsNr
                    )
                )
                JobDetailFlow(result, repository, jobDb, perAssortment)
            }
        }
        // emitAll suspends until the chosen flow completes, so a null record emits exactly one
        // ApiSuccess and then returns.
        collector.emitAll(flow)
    }
}

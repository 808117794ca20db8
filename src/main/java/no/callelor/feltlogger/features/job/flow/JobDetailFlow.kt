/*
 * Adapts a flow of model results into a flow of Resources by wrapping the caller's collector in a
 * new JobResultCollector, which maps each result as it arrives.
 */
package no.callelor.feltlogger.features.job.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.dtos.WreckAndDowngradeDto
import no.callelor.feltlogger.features.job.flow.content.JobItem

class JobDetailFlow(
    private val upstream: Flow<ModelResult<WreckAndDowngradeDto>>,
    private val repository: JobRepository,
    private val jobDb: JobRecord,
    private val perAssortment: Boolean
) : Flow<Resource<JobItem>> {

    /**
     * Each collection collects the upstream again, and nothing is cached between collections.
     */
    override suspend fun collect(collector: FlowCollector<Resource<JobItem>>) {
        upstream.collect(JobResultCollector(collector, repository, jobDb, perAssortment))
    }

}

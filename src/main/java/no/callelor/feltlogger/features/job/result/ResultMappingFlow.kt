/*
 * Adapts an untyped upstream flow into a Flow of Resource of JobResult, mapping values only when
 * it is collected.
 */
package no.callelor.feltlogger.features.job.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.job.result.domain.JobResult

class ResultMappingFlow(
    private val upstream: Flow<Any?>,
    private val handlerFactory: HandlerFactory,
    private val deviceInfo: JobRecord
) : Flow<Resource<JobResult>> {

    override suspend fun collect(collector: FlowCollector<Resource<JobResult>>) {
        // Each collect call wraps the caller's collector in a new ResultCollector and collects
        // upstream again.
        upstream.collect(ResultCollector(collector, handlerFactory, deviceInfo))
    }
}

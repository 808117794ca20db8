/*
 * A cold flow: each collect call wraps the given collector in a new JobEventMapper and collects
 * the upstream results through it. Nothing is kept between collections.
 */
package no.callelor.feltlogger.features.job.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.PickupLocationsResponse
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.state.model.JobFeature

internal class JobStateCollector(
    private val upstream: Flow<ModelResult<PickupLocationsResponse>>,
    private val viewModel: JobViewModel
) : Flow<Resource<JobFeature>> {
    override suspend fun collect(collector: FlowCollector<Resource<JobFeature>>) {
        upstream.collect(JobEventMapper(collector, viewModel))
    }
}

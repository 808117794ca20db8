/*
 * Turns each pickup-locations result into the job screen's Resource state and passes it to the
 * downstream collector, one output per input. An error becomes ErrorState, with its text from
 * ErrorMessages. Loading becomes DefaultSignState. A success is run through the view model's
 * fetcher and wrapped in ContentState. JobStateCollector makes a new mapper each time it is
 * collected.
 */
package no.callelor.feltlogger.features.job.state

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.PickupLocationsResponse
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.features.job.state.model.JobFeature
import no.callelor.util.ErrorMessages

/**
 * Maps each data source result to the resource state shown by the UI.
 */
internal class JobEventMapper(
    private val downstream: FlowCollector<Resource<JobFeature>>,
    private val viewModel: JobViewModel
) : FlowCollector<ModelResult<PickupLocationsResponse>> {
    /**
     * This suspends until downstream.emit returns, so a slow consumer also slows the upstream
     * flow.
     */
    override suspend fun emit(value: ModelResult<PickupLocationsResponse>) {
        downstream.emit(
            when (value) {
                is ErrorResult -> ErrorState(
                    message = ErrorMessages.messageFor(value.exception),
                    throwable = value.exception
                )
                // LoadingState is matched by equality, not by type. Each match builds a new
                // DefaultSignState, the same kind of value that uiState starts with.
                LoadingState -> DefaultSignState()
                is Success -> ContentState(viewModel.fetcher.fetch(value.data))
            }
        )
    }
}

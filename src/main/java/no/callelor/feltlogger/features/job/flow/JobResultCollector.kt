/*
 * Maps each model result from the upstream flow to one Resource and emits it downstream, so the
 * output has exactly one element per input. Errors, loading, empty success and non-empty success
 * become ErrorState, DefaultSignState, ApiSuccess and ContentState. All four carry the content
 * provider's key and the job record's updatedAt value.
 */
package no.callelor.feltlogger.features.job.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.dtos.WreckAndDowngradeDto
import no.callelor.feltlogger.features.job.flow.content.JobItem
import no.callelor.util.ErrorMessages

class JobResultCollector(
    private val collector: FlowCollector<Resource<JobItem>>,
    private val repository: JobRepository,
    private val jobDb: JobRecord,
    private val perAssortment: Boolean
) : FlowCollector<ModelResult<WreckAndDowngradeDto>> {

    /**
     * The error message prefers the text that ErrorMessages derives from the throwable and falls
     * back to the provider's generic message when that returns null.
     */
    override suspend fun emit(result: ModelResult<WreckAndDowngradeDto>) 
            = collector.emit(when (result) {
                is ErrorResult -> ErrorState(
                        message = ErrorMessages.fromThrowable(result.error) 
                            ?: repository.contentProvider.errorMessage(),
                        contentKey = repository.contentProvider.contentKey(),
                        updatedAt = jobDb.updatedAt
                )
                is LoadingState -> DefaultSignState(
                        contentKey = repository.contentProvider.contentKey(),
                        updatedAt = jobDb.updatedAt
                )
                is Success -> {
                    // A null items list and an empty one both count as empty, so ContentState is
                    // only built when there is at least one item; for example, items = [] emits
                    // the provider's empty message.
                    if (result.data.items.isNullOrEmpty()) 
                        ApiSuccess(
                                repository.contentProvider.emptyMessage(),
                                repository.contentProvider.contentKey(),
                                jobDb.updatedAt
                        )
                    else 
                        ContentState(
                                content = 
                                    repository.contentProvider.content(result.data, perAssortment),
                                contentKey = repository.contentProvider.contentKey(),
                                updatedAt = jobDb.updatedAt
                        )
                }
            })

}

/*
 * Logs a failed job info menu load under the repository's log tag, then emits an error state. The
 * state carries the API error details only when the throwable is an ApiException, and none
 * otherwise.
 */
package no.callelor.feltlogger.features.job.jobinfo

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.api.ApiException
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.export.JobCostList

class EmitLoadErrorLambda(private val repository: JobInfoRepository) {
    suspend operator fun invoke(collector: FlowCollector<Resource<JobCostList>>, error: Throwable) {
        Logger.error(repository.logTag, "Failed to load job info menu", error)
        collector.emit(
            ErrorState(
                error = (error as? ApiException)?.details(),
            )
        )
    }
}

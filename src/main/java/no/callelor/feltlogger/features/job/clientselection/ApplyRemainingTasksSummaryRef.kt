/*
 * Wraps ContractorOrderSubmission.applyRemainingTasksSummary as a two-argument suspend function
 * value, so code that takes a function can combine a login-state result with a remaining-tasks
 * summary.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.common.model.DataUiResult
import no.callelor.feltlogger.features.job.order.ClientLoginState
import no.callelor.feltlogger.features.job.order.ContractorOrderSubmission
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksSummaryState

internal class ApplyRemainingTasksSummaryRef(
        private val submission: ContractorOrderSubmission
) : suspend (DataUiResult<ClientLoginState>, RemainingTasksSummaryState) -> Any {
    /**
     * Both arguments go through unchanged, and the submission's return value comes back typed as
     * Any.
     */
    override suspend fun invoke(resource: DataUiResult<ClientLoginState>, state: RemainingTasksSummaryState): Any =
            submission.applyRemainingTasksSummary(resource, state)
}

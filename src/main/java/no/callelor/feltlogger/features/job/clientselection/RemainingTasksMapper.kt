/*
 * Turns a RemainingTasksSummaryKey into the repository's remaining-tasks summary flow by passing
 * the key's organisation number and enabled flag to loadIfNeeded.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksSummaryState

internal class RemainingTasksMapper(
        private val viewModel: PickJobRepository
) : (RemainingTasksSummaryKey) -> Flow<RemainingTasksSummaryState> {
    override fun invoke(key: RemainingTasksSummaryKey): Flow<RemainingTasksSummaryState> {
        return viewModel.loadIfNeeded(key.orgNum, key.enabled)
    }
}

/*
 * Turns a search result and the current team list into one ClientLoggedIn value through the
 * repository's assembler. An error becomes an error result and loading becomes a message result;
 * on success the items are first narrowed by the status filter, then an empty list gives an order
 * result and a non-empty one gives a submission. The query, model and both filters are fixed at
 * construction and passed to the builders that take them.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.features.job.order.ClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel
import no.callelor.feltlogger.features.job.clientselection.order.StatusFilter

internal class SearchFilterLambda(
    private val repository: PickJobRepository,
    private val query: String,
    private val data: PickJobRepositoryModel,
    private val teamFilter: String,
    private val statusFilter: StatusFilter,
) {
    /**
     * A null teams value is replaced by an empty list, so the order and submission builders never
     * receive null teams.
     */
    suspend operator fun invoke(
        items: ModelResult<List<SearchResultOrderItemDto>>,
        currentTeams: ModelResult<List<String>>,
    ): ClientLoggedIn = when (items) {
        is ErrorResult -> with(repository) { assembler().buildErrorResult(query, data, items.exception) }
        is LoadingState -> with(repository) { assembler().buildMessageResult(data, query, teamFilter) }
        is Success -> {
            // Example: with ReadyForStartup, an item with produced false and deliveredToRoad false
            // is kept, and one with produced true is dropped.
            val filtered = items.data.matchesStatus(statusFilter)
            // Covers an empty search result and one emptied by the status filter; either gives an
            // order result rather than a submission.
            if (filtered.isEmpty()) {
                with(repository) {
                    assembler().buildOrderResult(
                        data = data,
                        query = query,
                        teams = currentTeams.value ?: emptyList(),
                        teamFilter = teamFilter,
                        statusFilter = statusFilter,
                    )
                }
            } else {
                // Only the filtered items are passed on, so the submission never holds items
                // outside the chosen status.
                with(repository) {
                    assembler().buildSubmission(
                        data = data,
                        rawItems = filtered,
                        query = query,
                        teamFilter = teamFilter,
                        teams = currentTeams.value ?: emptyList(),
                        statusFilter = statusFilter,
                    )
                }
            }
        }
    }

    private fun List<SearchResultOrderItemDto>.matchesStatus(status: StatusFilter): List<SearchResultOrderItemDto> =
        when (status) {
            // All returns the same list without filtering, so an empty input stays empty.
            StatusFilter.All -> this
            // The four non-All filters each take one combination of produced and deliveredToRoad,
            // so every item matches exactly one of them.
            StatusFilter.EverythingDeliveredToRoad -> filter { it.status.deliveredToRoad && !it.status.produced }
            StatusFilter.EverythingProduced -> filter { it.status.produced && !it.status.deliveredToRoad }
            StatusFilter.EverythingProducedAndDeliveredToRoad -> filter { it.status.produced && it.status.deliveredToRoad }
            StatusFilter.ReadyForStartup -> filter { !it.status.produced && !it.status.deliveredToRoad }
        }
}

package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.engine.FormEngine
import resources.Res
import resources.job_search_filter
import resources.job_search_no_filter
import resources.job_search_title

/**
 * Builds the job search result for a client, with a summary text naming whichever filter is
 * active.
 */
class ContractorOrderSubmission(
    private val resourceProvider: ResourceProvider,
    private val formEngine: FormEngine
) {
    suspend fun buildSearchResult(
        model: PickJobRepositoryModel,
        query: String,
        teams: List<String>,
        team: String,
        scope: JobScope
    ): JobSearchResult {
        val clientName = clientName(model.client)
        val currentClient = toCurrentClient(model.client)
        val title = resourceProvider.getString(Res.string.job_search_title)
        val teamFilter = buildOptionGroup(team, teams)
        val scopeFilter = scopeFilter(scope)
        val filterOptions = loadFilterOptions()

        // Without any filter a fixed text is shown; otherwise the filter text is filled
        // with the scope, the team or the query, in that order of preference.
        val message = when {
            // isEmpty, not isBlank: a query of only spaces counts as a filter and goes into the
            // message.
            query.isEmpty() && team.isEmpty() && scope == JobScope.All ->
                resourceProvider.getString(Res.string.job_search_no_filter)
            // The message holds only one value, so when both a team and a scope are set the team
            // is left out of it, though teamFilter still carries it.
            team.isNotEmpty() && scope != JobScope.All ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), scopeFilter(scope))
            team.isNotEmpty() ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), team)
            scope != JobScope.All ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), scopeFilter(scope))
            else ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), query)
        }

        val summary: SearchSummary = FilteredSearchSummary(
            query,
            title,
            teamFilter,
            scopeFilter,
            filterOptions,
            ApiSuccess(message)
        )
        val results = loadResults(model)
        return JobSearchResult(clientName, currentClient, summary, results, isAvailableOffline(model.library))
    }
}

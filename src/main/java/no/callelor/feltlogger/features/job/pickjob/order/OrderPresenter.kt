/*
 * Builds the pieces a pick-job order screen shows: a card that links to remaining tasks, a summary
 * sentence and a group of team options. Each builder is a suspend function because it reads its
 * text from the injected resource provider. The provider is the only state the builders share, and
 * they need no set order of calls.
 */
package no.callelor.feltlogger.features.job.pickjob.order

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel
import no.callelor.feltlogger.features.job.order.Team
import no.callelor.feltlogger.features.job.order.LeadingCard
import no.callelor.feltlogger.features.job.order.currentTeam
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments
import no.callelor.feltlogger.features.destinations.RemainingTasks
import app.resources.Strings
import resources.found
import resources.inOrder
import resources.noOrderIsAssigned
import shared.ArrowRight
import shared.ExportKeys
import shared.Icon
import shared.remainingTasks

class OrderPresenter(
    private val dataSource: ResourceProvider
) {

    private suspend fun createRemainingTasks(
        pickJobRepositoryModels: PickJobRepositoryModel
    ): List<LeadingCard> {
        val teams = pickJobRepositoryModels.currentTeam

        // With no current team, or with the feature switched off, the result is an empty list, so
        // callers get either no card or exactly one.
        if (teams == null || !pickJobRepositoryModels.features.isFeatureEnabled()) return emptyList()
        // The remaining-tasks route is scoped to the current team's id.
        val type = RemainingTasksArguments.AllForOrg(teams.id)
        val s1 = dataSource.getString(ExportKeys.remainingTasks)
        return listOf(
            LeadingCard(
                title = s1,
                titleIcon = null,
                iconResId = Icon.ArrowRight,
                route = NavigateTo.Open(RemainingTasks(type))
            )
        )
    }

    private suspend fun createSummary(
        items: List<SearchResultOrderItemDto>,
        teamName: String,
        orderName: String
    ): String {
        // Which branch runs depends on which names are non-empty. For example, orderName "A" with
        // teamName "" takes the second branch, which joins the formatted "found" text (item count
        // and the empty team name) with the "inOrder" text for "A".
        return if (orderName.isNotEmpty() && teamName.isNotEmpty()) {
            val s1 = String.format(
                dataSource.getString(Strings.found),
                items.size.toString(),
                teamName
            )
            val s2 = String.format(
                dataSource.getString(Strings.inOrder),
                teamName
            )
            val s3 =
                String.format(
                    dataSource.getString(Strings.inOrder),
                    orderName
                )

            "$s1 $s2 & $s3"
        } else if (orderName.isNotEmpty()) {
            val s1 = String.format(
                dataSource.getString(Strings.found),
                items.size.toString(),
                teamName
            )
            val s2 = String.format(
                dataSource.getString(Strings.inOrder),
                orderName
            )
            "$s1 $s2"
        } else if (teamName.isNotEmpty()) {
            val orderWithName = String.format(
                dataSource.getString(Strings.found),
                items.size.toString(),
                teamName
            )
            val inOrder =
                String.format(
                    dataSource.getString(Strings.inOrder),
                    teamName
                )
            "$orderWithName $inOrder"
        } else dataSource.getString(Strings.noOrderIsAssigned)
    }

    private suspend fun createOptionGroup(
        selectedOption: String,
        teams: List<String>
    ): OptionResult {
        // Duplicate names are removed before each is wrapped in a Team that uses the name for both
        // fields. For example, ["x","x","y"] gives two teams, and adding the default option makes
        // three options.
        val selectTeams = teams
            .distinct()
            .map { Team(it, it) }
            .toMutableList()
        // Empty input returns OptionResult.Empty before the default option is loaded, so the
        // default is never offered on its own.
        if (selectTeams.isEmpty()) return OptionResult.Empty
        // The default option goes first and is selected when no option is given.
        val team = loadTitle2()
        selectTeams.add(0, team)
        // An empty selectedOption selects the default team. Any other value becomes a new Team
        // built from that string, and that string need not be among the options.
        return OptionGroup(
            selectedOption = if (selectedOption == "") team else Team(
                selectedOption,
                selectedOption
            ), options = selectTeams
        )
    }
}

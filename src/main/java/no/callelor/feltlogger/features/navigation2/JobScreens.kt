/*
 * Holds the job list and the current job's menu. PickJobScreen reads RemainingTasksViewModel's
 * summary and shows either a login prompt or JobList. JobList switches between the client's own
 * jobs and the search results, depending on whether the search state is Searching, and sends every
 * tap and keystroke back as a JobAction. JobMenuScreen lists the current job's menu items and
 * routes each DialogIntent: navigation to known destinations goes to its callbacks, anything else
 * to the view model. The confirmation dialog lives in a state slot handed to PaneSlots with each
 * viewModel.jobs emission and is drawn by ConfirmJobDialog through the same intent router.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.common.model.Resource
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.destinations.JobInfo
import no.callelor.feltlogger.features.destinations.RemainingTasks
import no.callelor.feltlogger.features.destinations.ReportVolume
import no.callelor.feltlogger.features.destinations.Settings
import no.callelor.feltlogger.features.destinations.SignWorkOrder
import no.callelor.feltlogger.features.job.clientselection.RemainingTasksViewModel
import no.callelor.feltlogger.features.job.menu.JobViewModel as JobMenuViewModel
import no.callelor.feltlogger.features.job.order.Clear
import no.callelor.feltlogger.features.job.order.NavigateTo as OpenPage
import no.callelor.feltlogger.features.job.order.JobAction
import no.callelor.feltlogger.features.job.order.JobItem
import no.callelor.feltlogger.features.job.order.JobResultUiModel
import no.callelor.feltlogger.features.job.order.NoClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickFilter
import no.callelor.feltlogger.features.job.order.ClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickStatusFilter
import no.callelor.feltlogger.features.job.order.ResetSearchAndShowUserJobs
import no.callelor.feltlogger.features.job.order.Search
import no.callelor.feltlogger.features.job.order.Searching
import no.callelor.feltlogger.features.job.order.StatusFilter
import no.callelor.feltlogger.features.job.order.TeamFilter
import no.callelor.feltlogger.features.job.summary.ConfirmDialog
import no.callelor.feltlogger.features.job.summary.CurrentJobMenu
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.NavigateTo
import no.callelor.feltlogger.features.job.ui2.ConfirmJobDialog
import no.callelor.feltlogger.features.job.ui2.JobItemContent
import no.callelor.feltlogger.features.job.ui2.PaneSlots
import no.callelor.feltlogger.features.job.ui2.ScrollToTopAction
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.feltlogger.ui.LogEntryCard
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import org.koin.compose.koinInject
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * The job list: the chosen client's jobs on this machine, or, while searching, the client's
 * orders narrowed by team and production status; a job opens, an order is added.
 */
@Composable
fun PickJobScreen(viewModel: RemainingTasksViewModel) {
    val state by viewModel.summary.collectAsState()
    // There is no back button on this top-level list, and the settings action opens Settings by
    // sending an intent to the view model, not by navigating directly.
    ScreenScaffold(stringResource(PageStrings.jobs), showBackButton = false, actions = {
        TextButton({ viewModel.sendIntent(OpenPage(Settings())) }, Modifier.testTag("settings")) {
            Text(stringResource(PageStrings.settings))
        }
    }) {
        // NoClientLoggedIn shows a prompt whose button sends the intent it carries; ClientLoggedIn
        // shows the job list.
        ResourceContent(state) { loginState ->
            when (loginState) {
                is NoClientLoggedIn -> Column(Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(loginState.message)
                    OutlinedButton({ viewModel.sendIntent(loginState.intent) }) { Text(loginState.buttonText) }
                }
                is ClientLoggedIn -> JobList(loginState, viewModel::sendIntent)
            }
        }
    }
}

/**
 * Shows a client header, the search field, the filters while searching, and one scrolling list of
 * the shown result.
 */
@Composable
private fun JobList(state: ClientLoggedIn, send: (JobAction) -> Unit) {
    // search is non-null only while the search state is Searching, and everything below branches
    // on that.
    val search = state.searchState as? Searching
    // The query text is kept locally, keyed on whether a search is active. Entering or leaving
    // search resets it to the search's query, or to empty, so Close leaves no old text in the
    // field.
    var query by remember(search == null) { mutableStateOf(search?.searchQuery.orEmpty()) }
    val listState = rememberLazyListState()
    // The list shows the search result while searching, otherwise the user's jobs.
    val shown = search?.searchResult ?: state.userJobs
    // Whenever the shown resource changes, such as a new search result arriving, the list is
    // scrolled back to the top.
    LaunchedEffect(shown) { ScrollToTopAction(listState) }
    Column(Modifier.fillMaxSize()) {
        state.currentClient?.let { client ->
            Row(Modifier.fillMaxWidth().clickable { send(client.action) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(client.abbreviation, Modifier.padding(end = 16.dp), style = MaterialTheme.typography.titleLarge)
                Text(state.title, style = MaterialTheme.typography.titleMedium)
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                query,
                {
                    // The local text is updated before the Search is sent, so the field shows the
                    // keystroke without waiting for the view model's state. Each keystroke sends
                    // its own Search.
                    query = it
                    send(Search(it))
                },
                Modifier.weight(1f).testTag("job_search"),
                placeholder = { Text(state.searchState.hint) },
                singleLine = true,
            )
            if (search != null) {
                // Clear empties the field locally and sends Clear. Close only sends
                // ResetSearchAndShowUserJobs; the field resets once the state stops being
                // Searching.
                TextButton({ query = ""; send(Clear) }) { Text(stringResource(PageStrings.clear)) }
                TextButton({ send(ResetSearchAndShowUserJobs) }) { Text(stringResource(PageStrings.close)) }
            }
        }
        if (search != null) {
            Filters(search.teamsPicker, search.productionStatusPicker, send)
        }
        // The list takes the remaining height. Its order is the header, the optional alert, the
        // leading cards, then the jobs, each followed by a divider.
        ResourceContent(shown, Modifier.weight(1f)) { result ->
            LazyColumn(Modifier.fillMaxSize(), listState) {
                item { Text(result.header, Modifier.padding(16.dp), style = MaterialTheme.typography.labelLarge) }
                result.alert?.let { alert ->
                    item {
                        Column(Modifier.fillMaxWidth().clickable { send(alert.intent) }.padding(16.dp)) {
                            Text(alert.alertUI.title, style = MaterialTheme.typography.titleSmall)
                            Text(alert.alertUI.message, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                // Leading cards and jobs are emitted by index, and each card sends its own intent
                // when tapped.
                items(result.leadingCards.size) { index ->
                    val card = result.leadingCards[index]
                    Column(Modifier.fillMaxWidth().clickable { send(card.intent) }.padding(16.dp)) {
                        Text(card.title)
                        card.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                }
                items(result.jobs.size) { index ->
                    JobRow(result.jobs[index], send)
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Shows one row of chips for each filter that is in its Show state, and each row scrolls sideways
 * on its own.
 */
@Composable
private fun Filters(teams: TeamFilter, statuses: StatusFilter, send: (JobAction) -> Unit) {
    if (teams is TeamFilter.Show) {
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A team chip is selected when it equals selectedTeam; tapping it sends PickFilter for
            // that team.
            teams.teamsToPick.forEach { team ->
                FilterChip(team == teams.selectedTeam, { send(PickFilter(team)) }, { Text(team.name) })
            }
        }
    }
    if (statuses is StatusFilter.Show) {
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping a status sends a new StatusFilter.Show with that status selected and the
            // same list of options, so the view model gets the whole filter back, not only the
            // status.
            statuses.statusesToPick.forEach { status ->
                FilterChip(
                    status == statuses.selected,
                    { send(PickStatusFilter(StatusFilter.Show(status, statuses.statusesToPick))) },
                    { Text(status.name) },
                    Modifier.testTag("status_${status.filter}"),
                )
            }
        }
    }
}

@Composable
private fun JobRow(job: JobItem, send: (JobAction) -> Unit) {
    // The job card: side by side in a wide list, stacked in a narrow one.
    BoxWithConstraints(Modifier.fillMaxWidth().clickable { send(job.intent) }.testTag("job_${job.item.orderId}")) {
        // maxWidth is the width given to this row: at 600 dp expanded is true, at 599 dp it is
        // false.
        LogEntryCard(job.item, expanded = maxWidth >= 600.dp)
    }
}

/**
 * The current job's menu: its entries, switches and cards; the entries that open another screen
 * go through the callbacks, every other intent to the view model, behind its confirmation dialog.
 */
@Composable
fun JobMenuScreen(
    onNavigateToJobInfo: () -> Unit,
    onNavigateToSignWorkOrder: () -> Unit,
    onNavigateToMachineSettings: () -> Unit,
    onNavigateToReportProduction: (VolumeType, ReportVolumeArgument) -> Unit,
    onNavigateToTaskList: () -> Unit,
    onBack: () -> Unit,
    viewModel: JobMenuViewModel,
) {
    // Typed as Resource<Any>: the loaded menu is cast to CurrentJobMenu below, and any other
    // content gives an empty list.
    val state: Resource<Any> by viewModel.clientFeatures.collectAsState()
    // Holds the confirmation dialog to show, or null for none; it is handed to PaneSlots with
    // every jobs emission and to ConfirmJobDialog.
    val dialog = remember { mutableStateOf<ConfirmDialog?>(null) }
    // With no job picked yet (a login's "Go to the jobs"), the menu has nothing to show: the job list under it does.
    val jobSource: SkogJobSource = koinInject()
    // Runs once, on first composition: when SkogJobSource has no current job, onBack is called
    // straight away.
    LaunchedEffect(Unit) { if (jobSource.currentJob() == null) onBack() }
    // Collects viewModel.jobs for as long as this screen is composed, restarting if the view model
    // changes, and passes each emission to PaneSlots with the dialog holder.
    LaunchedEffect(viewModel) { viewModel.jobs.collect { PaneSlots(dialog, it) } }
    // Routes every intent from the menu and the dialog. Only NavigateTo intents whose destination
    // matches a branch go to the callbacks. Any other intent makes destination null, which matches
    // no branch, so it goes to handleIntent. For ReportVolume, the volume type is forwarded only
    // for a ManualReport with isTarget false; a ManualReport with isTarget true, or any other
    // argument type, counts as produced.
    val onIntent: (DialogIntent) -> Unit = { intent ->
        when (val destination = (intent as? NavigateTo)?.destination) {
            JobInfo -> onNavigateToJobInfo()
            SignWorkOrder -> onNavigateToSignWorkOrder()
            is RemainingTasks -> onNavigateToTaskList()
            is ReportVolume -> onNavigateToReportProduction(
                if ((destination.type as? ReportVolumeArgument.ManualReport)?.isTarget == false) VolumeType.VOLUME_TYPE_FORWARDED else VolumeType.VOLUME_TYPE_PRODUCED,
                destination.type,
            )
            else -> viewModel.handleIntent(intent)
        }
    }
    ScreenScaffold(stringResource(PageStrings.job), onNavigateBack = onBack) {
        ResourceContent(state) { menu ->
            val items = (menu as? CurrentJobMenu)?.menuItems.orEmpty()
            LazyColumn(Modifier.fillMaxSize().testTag("job_menu")) {
                // Each item is drawn by JobItemContent from the whole list and its index, and
                // sends its intents through onIntent.
                items(items.size) { index -> JobItemContent(items, index, onIntent, true, viewModel.mapFeatures) }
            }
        }
    }
    // Drawn outside the scaffold and given onIntent, so a confirmed dialog's intent takes the same
    // route as a menu tap.
    ConfirmJobDialog(dialog, onIntent)
}

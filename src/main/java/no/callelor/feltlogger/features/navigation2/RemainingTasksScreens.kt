/*
 * Two entry points share one private task list. RemainingTasksScreen asks the view model for the
 * current order, and the container asks for every active order of the project it receives. Both
 * then draw the list from the view model's state. Every user action goes back to the view model as
 * an intent: the hide-completed switch, the add button and a task tap. The screen neither filters
 * tasks nor opens them itself. Only the container passes an elevation-profile callback, so only
 * the container shows that button.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.remainingtasks.CurrentOrder
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments
import no.callelor.feltlogger.features.job.remainingtasks.TaskListViewModel
import no.callelor.feltlogger.features.job.remainingtasks.model.SetHideCompletedTasksIntent
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The current order's remaining tasks; a task opens in the map, the add button starts a new one there. */
@Composable
fun RemainingTasksScreen(navigateBack: () -> Unit, navigateToFeature: (NavKey) -> Unit, viewModel: TaskListViewModel) {
    // Keyed on Unit, this runs once when the entry enters the composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.show(CurrentOrder) }
    TaskList(viewModel, navigateBack)
}

/** An organisation's remaining tasks in all its active orders. */
@Composable
fun RemainingTasksScreenContainer(
    shouldPop: Boolean,
    project: String,
    taskType: String?,
    showElevationProfile: (Any) -> Unit,
    viewModel: TaskListViewModel,
    onNavigateBack: () -> Unit,
) {
    // Keyed on project, so a new project restarts the effect and asks the view model again.
    LaunchedEffect(project) { viewModel.show(RemainingTasksArguments.AllForOrg(project)) }
    TaskList(viewModel, onNavigateBack, showElevationProfile)
}

/**
 * A null showElevationProfile, the default, leaves out the elevation-profile button.
 */
@Composable
private fun TaskList(viewModel: TaskListViewModel, onBack: () -> Unit, showElevationProfile: ((Any) -> Unit)? = null) {
    // The state is read with collectAsState, so collection follows the composition.
    val state by viewModel.state.collectAsState()
    // An empty title falls back to the remaining-tasks string.
    ScreenScaffold(state.title.ifEmpty { stringResource(PageStrings.remainingTasks) }, onNavigateBack = onBack) {
        JobResourceView(state) { tasks ->
            Column(Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The filter title takes all leftover width, which pushes the label and switch
                    // to the right edge.
                    Text(tasks.filter.title, Modifier.weight(1f))
                    Text(stringResource(PageStrings.hideCompleted))
                    // The switch shows the filter's stored flag. A toggle only sends an intent, so
                    // the switch moves once the view model's new state arrives.
                    Switch(tasks.filter.hideCompletedTasks, { viewModel.onIntent(SetHideCompletedTasksIntent(it)) }, Modifier.testTag("hideCompleted"))
                }
                // The add button appears only when the state offers one. It sends the intent the
                // state carries.
                tasks.buttonAdd?.let { add -> ActionButton(Modifier.testTag("addTask"), add.title, onClick = { viewModel.onIntent(add.intent) }) }
                // The whole task model is passed to the callback, not a single task.
                showElevationProfile?.let { show -> OutlinedButton(onClick = { show(tasks) }, Modifier.testTag("elevationProfile")) { Text(stringResource(PageStrings.elevationProfile)) } }
                // The empty message shows above a LazyColumn with no rows.
                if (tasks.sections.isEmpty()) Text(tasks.emptyMessage)
                LazyColumn(Modifier.fillMaxSize()) {
                    // A section without a title gets no header item. A header joins the title and
                    // any subtitle with " · ", so "A" and "B" give "A · B" and "A" alone stays
                    // "A".
                    tasks.sections.forEach { section ->
                        section.title?.let { title -> item { Text(listOfNotNull(title, section.subtitle).joinToString(" · "), style = MaterialTheme.typography.titleSmall) } }
                        // Completed tasks show the doneAt string with their completion date, and
                        // open tasks show their expected date. A tap sends the task's own intent.
                        items(section.tasks) { task ->
                            ListItem(
                                headlineContent = { Text(task.title) },
                                supportingContent = { Text(if (task.isCompleted) stringResource(PageStrings.doneAt, task.completedDateText) else task.expectedCompletionDateText) },
                                modifier = Modifier.testTag("task:" + task.title).clickable { viewModel.onIntent(task.intent) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * A two-step page showing the current job's wrecked or downgraded volume by assortment. The view
 * model keeps the step in a state flow. select moves to step two with a loading resource and
 * starts a fetch that replaces it with content, a no-job notice or an error. back cancels the
 * fetch and returns to step one. The screen renders whichever step is current, and step two's back
 * arrow calls back rather than leaving the page.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.Res
import app.resources.wreckAndDowngrade
import app.resources.wreckAndDowngradePerAssortmentEmpty
import app.resources.wreckAndDowngradePerAssortmentError
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.datasources.go.dtos.WreckAndDowngradeDto
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import org.jetbrains.compose.resources.stringResource
import app.resources.PageStrings

/** The wreck-and-downgrade page's steps: pick wreck or downgrade, then see that volume by assortment. */
object WreckAndDowngradeModel {
    sealed interface ModelState {
        data object Step1SelectOperation : ModelState
        /**
         * downgrade records which operation was picked and decides which volume column the rows
         * show.
         */
        data class Step2PerAssortment(val downgrade: Boolean, val items: Resource<List<WreckAndDowngradeDto.Item>>) : ModelState
    }
}

/** The current job's wrecked or downgraded volume by assortment, read from the core when the operation is picked. */
class WreckAndDowngradeViewModel(
    private val service: WreckAndDowngradeService,
    private val jobs: SkogJobSource,
    start: WreckAndDowngradeModel.ModelState,
) : ViewModel() {
    private val current = MutableStateFlow(start)
    val state: StateFlow<WreckAndDowngradeModel.ModelState> = current
    private var fetch: Job? = null

    fun select(downgrade: Boolean) {
        // Cancelling the previous fetch stops a slower earlier request from overwriting the state
        // after a new pick.
        fetch?.cancel()
        // Step two appears with LoadingState at once, before the job lookup or the request starts.
        current.value = WreckAndDowngradeModel.ModelState.Step2PerAssortment(downgrade, LoadingState)
        fetch = viewModelScope.launch {
            val job = jobs.currentJob()
            val items = try {
                // A null current job gives NoneState with a message and sends no request; a null
                // item list from the service becomes an empty list.
                if (job == null) NoneState(ResourceProvider().getString(PageStrings.noJob)) else ContentState(service.fetchWreckAndDowngrade(true, job.orgNum, job.orderId, true).items.orEmpty())
            } catch (e: Exception) {
                // catch Exception also catches CancellationException, so a cancelled fetch lands
                // here as an ErrorState value.
                ErrorState(e.message, e)
            }
            // ensureActive rethrows if the fetch was cancelled, so a result from a cancelled
            // fetch, including one caught above, is never written to the state.
            ensureActive()
            current.value = WreckAndDowngradeModel.ModelState.Step2PerAssortment(downgrade, items)
        }
    }

    fun back() {
        // Cancelling first means a fetch still running cannot move the page back to step two after
        // the user has left it.
        fetch?.cancel()
        current.value = WreckAndDowngradeModel.ModelState.Step1SelectOperation
    }
}

@Composable
fun WreckAndDowngradeScreen(viewModel: WreckAndDowngradeViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    when (val step = state) {
        WreckAndDowngradeModel.ModelState.Step1SelectOperation -> ScreenScaffold(stringResource(Res.string.wreckAndDowngrade), onNavigateBack = onBack) {
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { viewModel.select(false) }, Modifier.testTag("wreck")) { Text(stringResource(PageStrings.wreck)) }
                OutlinedButton(onClick = { viewModel.select(true) }, Modifier.testTag("downgrade")) { Text(stringResource(PageStrings.downgrade)) }
            }
        }
        is WreckAndDowngradeModel.ModelState.Step2PerAssortment -> ScreenScaffold(stringResource(if (step.downgrade) PageStrings.downgrade else PageStrings.wreck), onNavigateBack = viewModel::back) {
            val items = step.items
            // An error keeps its throwable but shows a localised message in place of the
            // exception's own.
            JobResourceView(if (items is ErrorState) ErrorState(stringResource(Res.string.wreckAndDowngradePerAssortmentError), items.throwable) else items) { rows ->
                if (rows.isEmpty()) Text(stringResource(Res.string.wreckAndDowngradePerAssortmentEmpty), Modifier.padding(16.dp))
                LazyColumn(Modifier.fillMaxSize()) {
                    // Volumes show with one decimal, so 12.34 becomes "12.3 m³". format uses the
                    // default locale, so the decimal separator may be a comma.
                    items(rows) { row ->
                        ListItem(
                            headlineContent = { Text(row.assortment) },
                            trailingContent = { Text("%.1f m³".format(if (step.downgrade) row.downgradedVolume else row.wreckedVolume)) },
                        )
                    }
                }
            }
        }
    }
}

package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.sign.JobViewModel
import no.callelor.feltlogger.features.job.sign.WorkOrderChoice
import no.callelor.feltlogger.features.job.sign.action.SignScreenState
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderEvent
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

// The work order's side pages. What is chosen on them is kept for the current job's work order
// and goes with its signature; the privacy policy tells how.

@Composable
private fun WorkOrderPage(title: String, onBack: () -> Unit, viewModel: JobViewModel, body: @Composable (SignScreenState) -> Unit) {
    val state by viewModel.signState.collectAsState()
    ScreenScaffold(title, onNavigateBack = onBack) {
        ResourceContent(state) { order ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(order.title, style = MaterialTheme.typography.titleMedium)
                body(order)
            }
        }
    }
}

/** A side page's one choice: typed (starting from [current] or [initial]) and kept when saved. */
@Composable
private fun ChoicePage(title: String, tag: String, onBack: () -> Unit, viewModel: JobViewModel, current: (WorkOrderChoice) -> String, initial: String, choose: (String) -> SignWorkOrderEvent) =
    WorkOrderPage(title, onBack, viewModel) { order ->
        var value by remember { mutableStateOf(current(order.choice).ifEmpty { initial }) }
        OutlinedTextField(value, { value = it }, Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag(tag), singleLine = true, label = { Text(title) })
        ActionButton(Modifier.testTag("$tag:save"), stringResource(PageStrings.save), onClick = { viewModel.onEvent(choose(value.trim())); onBack() }, enabled = value.isNotBlank())
    }

/** The customer the work order is signed for. */
@Composable
fun ChangeCustomerScreen(onBackClicked: () -> Unit, viewModel: JobViewModel) =
    ChoicePage(stringResource(PageStrings.customer), "customer", onBackClicked, viewModel, { it.customer }, "") { SignWorkOrderEvent.ChangeCustomer(it) }

/** When the work starts; today at this hour until it is changed. */
@Composable
fun ChangeWorkStartTimeScreen(onBackClicked: () -> Unit, viewModel: JobViewModel) =
    ChoicePage(stringResource(PageStrings.workStartTime), "start_time", onBackClicked, viewModel, { it.startTime }, LocalDateTime.now().format(START_TIME)) { SignWorkOrderEvent.ChangeWorkStartTime(it) }

/** The equipment the work is done with, looked up by what is typed. */
@Composable
fun EquipmentSearchScreen(onBackClicked: () -> Unit, viewModel: JobViewModel) =
    ChoicePage(stringResource(PageStrings.searchEquipment), "equipment_search", onBackClicked, viewModel, { it.equipment }, "") { SignWorkOrderEvent.ChooseEquipment(it) }

/** How the signature and the work order are handled. */
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit, viewModel: JobViewModel) =
    WorkOrderPage(stringResource(PageStrings.privacyPolicy), onBack, viewModel) {
        Text(
            stringResource(PageStrings.privacyText),
            Modifier.padding(top = 8.dp),
        )
    }

private val START_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")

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
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.sign.JobViewModel
import no.callelor.feltlogger.features.job.sign.action.SignScreenState

// The work order's side pages. The work-order view model keeps the order's title and text; these
// pages show what it has of each.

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

/** The customer the work order is for, as the order names it. */
@Composable
fun ChangeCustomerScreen(onBackClicked: () -> Unit, viewModel: JobViewModel) =
    WorkOrderPage("Customer", onBackClicked, viewModel) { order ->
        Text(order.content.ifEmpty { "The work order names no customer." }, Modifier.padding(top = 8.dp))
    }

/** When the work starts, as the work order gives it. */
@Composable
fun ChangeWorkStartTimeScreen(onBackClicked: () -> Unit, viewModel: JobViewModel) =
    WorkOrderPage("Work start time", onBackClicked, viewModel) { order ->
        Text(order.content.lines().firstOrNull { it.contains("start", ignoreCase = true) } ?: "The work order gives no start time.", Modifier.padding(top = 8.dp))
    }

/** The equipment the work order lists, narrowed by what is typed. */
@Composable
fun EquipmentSearchScreen(onBackClicked: () -> Unit, viewModel: JobViewModel) {
    var query by remember { mutableStateOf("") }
    WorkOrderPage("Search equipment", onBackClicked, viewModel) { order ->
        OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("equipment_search"), singleLine = true)
        order.content.lines().filter { it.isNotBlank() && it.contains(query.trim(), ignoreCase = true) }.forEach { Text(it) }
    }
}

/** How the signature and the work order are handled. */
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit, viewModel: JobViewModel) =
    WorkOrderPage("Privacy policy", onBack, viewModel) {
        Text(
            "Your name, the time you sign and the machine you sign from are kept with the work order. " +
                "They are sent to the client that ordered the work and are used only to document that the order was accepted.",
            Modifier.padding(top = 8.dp),
        )
    }

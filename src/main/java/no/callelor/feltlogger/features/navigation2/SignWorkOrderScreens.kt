/*
 * Drives the work-order signing pages from the JobViewModel's sign state. SignWorkOrderNavigation
 * reads the current step from that state and shows either the menu or that step's page. The menu
 * sends OpenStep before navigating, and each step's confirm sends OnSignWorkOrderStepDone, so the
 * view model's state decides which page comes next. Step pages show the shared title,
 * step-specific buttons for the side pages, and on the signature step the choices made there
 * together with the state's own sign button.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.sign.JobViewModel
import no.callelor.feltlogger.features.job.sign.WorkOrderChoice
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderEvent
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderStep
import org.koin.core.parameter.ParametersDefinition
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** One step of the work-order signing, as its screen is opened. */
data class SignWorkOrderStepKey(val signWorkOrderStep: SignWorkOrderStep)

/** Sends a step screen's event to the work-order view model. */
fun JobViewModel.onEvent(event: SignWorkOrderEvent) = onAction(event)

/** The work-order signing: the menu while no step is open, else the open step. */
@Composable
fun SignWorkOrderNavigation(
    viewModelParameters: ParametersDefinition,
    onSignWorkOrderSteps: @Composable (SignWorkOrderStepKey, JobViewModel, Map<String, Any>) -> Unit,
    onMenu: @Composable (JobViewModel) -> Unit,
    onEquipmentSearch: @Composable (JobViewModel) -> Unit,
    onChangeCustomer: @Composable (JobViewModel) -> Unit,
    onChangeWorkStartTime: @Composable (JobViewModel) -> Unit,
    onPrivacyPolicy: @Composable (JobViewModel) -> Unit,
    onBack: () -> Unit,
    signWorkOrderKey: SignWorkOrderKey,
    viewModel: JobViewModel,
) {
    val state by viewModel.signState.collectAsState()
    /**
     * Null both when the state is not content yet and when no step is open; either way the menu is
     * shown.
     */
    val step = (state as? ContentState)?.data?.currentStep
    /**
     * The step page gets no localized metadata from here, only an empty map.
     */
    if (step == null) onMenu(viewModel) else onSignWorkOrderSteps(SignWorkOrderStepKey(step), viewModel, emptyMap())
}

/** The work order: its title, the steps with the ones confirmed, and search for equipment. */
@Composable
fun SignWorkOrderMenuScreen(
    onBackClicked: () -> Unit,
    viewModel: JobViewModel,
    onNavigateToSignWorkOrder: (SignWorkOrderStep) -> Unit,
    onNavigateToSearchEquipmentKey: () -> Unit,
) {
    val state by viewModel.signState.collectAsState()
    // Falls back to the generic work-order title while the state's title is empty.
    ScreenScaffold(state.title.ifEmpty { stringResource(PageStrings.workOrder) }, onNavigateBack = onBackClicked) {
        JobResourceView(state) { sign ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Lists every step in enum order, each marked confirmed when it is in the state's
                // confirmed set.
                SignWorkOrderStep.entries.forEach { step ->
                    ListItem(
                        headlineContent = { Text(stringResource(step.label)) },
                        supportingContent = { Text(stringResource(if (step in sign.confirmed) PageStrings.confirmed else PageStrings.notConfirmed)) },
                        modifier = Modifier.testTag("step:" + step.name).clickable {
                            // OpenStep goes to the view model before the navigation callback runs.
                            viewModel.onEvent(SignWorkOrderEvent.OpenStep(step))
                            onNavigateToSignWorkOrder(step)
                        },
                    )
                }
                // Opens the equipment search directly from the menu, without going through a step.
                OutlinedButton(onClick = onNavigateToSearchEquipmentKey) { Text(stringResource(PageStrings.searchEquipment)) }
            }
        }
    }
}

/** One step: the work order's text and a confirm button, or on the last step the sign button. */
@Composable
fun SignWorkOrderStepsScreen(
    key: SignWorkOrderStepKey,
    onBackClicked: () -> Unit,
    viewModel: JobViewModel,
    onNavigateToJobMenu: () -> Unit,
    onChangeWorkStartTime: () -> Unit,
    onOpenMapFeature: () -> Unit,
    onChangeCustomer: () -> Unit,
    localizedEntryMetadata: Map<String, Any> = emptyMap(),
    onPrivacyPolicy: () -> Unit = {},
) {
    val state by viewModel.signState.collectAsState()
    // The step comes from the navigation key, not from the state, so the page shows the step it
    // was opened for.
    val step = key.signWorkOrderStep
    ScreenScaffold(stringResource(step.label), onNavigateBack = onBackClicked) {
        JobResourceView(state) { sign ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(sign.title)
                // Each step gets its own extra content between the title and the confirm button.
                when (step) {
                    SignWorkOrderStep.OpeningScreen -> {
                        Text(sign.content)
                        OutlinedButton(onClick = onChangeCustomer) { Text(stringResource(PageStrings.changeCustomer)) }
                        OutlinedButton(onClick = onChangeWorkStartTime) { Text(stringResource(PageStrings.changeWorkStartTime)) }
                        // Shows the customer, start time and equipment already chosen, leaving out
                        // empty ones.
                        WorkOrderChoiceText(sign.choice)
                    }
                    // The instructions step offers the map view of the job.
                    SignWorkOrderStep.Instructions -> OutlinedButton(onClick = onOpenMapFeature) { Text(stringResource(PageStrings.showOnMap)) }
                    SignWorkOrderStep.Signature -> {
                        WorkOrderChoiceText(sign.choice)
                        OutlinedButton(onClick = onPrivacyPolicy) { Text(stringResource(PageStrings.privacyPolicy)) }
                        // The title, intent and enabled state all come from the state's button, so
                        // the view model decides when signing is allowed and what it sends.
                        ActionButton(Modifier.testTag("sign"), sign.button.title, onClick = { viewModel.onAction(sign.button.intent) }, enabled = sign.button.enabled)
                        OutlinedButton(onClick = onNavigateToJobMenu) { Text(stringResource(PageStrings.toTheJob)) }
                    }
                }
                // Every step but the signature gets a confirm button, which marks that step done.
                if (step != SignWorkOrderStep.Signature) {
                    ActionButton(Modifier.testTag("confirm"), stringResource(PageStrings.confirm), onClick = { viewModel.onEvent(SignWorkOrderEvent.OnSignWorkOrderStepDone(step)) })
                }
            }
        }
    }
}

/** The choices made on the work order's side pages, which go with its signature. */
@Composable
private fun WorkOrderChoiceText(choice: WorkOrderChoice) {
    // Pairs each label with its value and drops empty values. The test tag uses the localized
    // label, so it changes with the language.
    listOf(stringResource(PageStrings.customer) to choice.customer, stringResource(PageStrings.workStartTime) to choice.startTime, stringResource(PageStrings.equipment) to choice.equipment)
        .filter { it.second.isNotEmpty() }
        .forEach { (name, value) -> Text("$name: $value", Modifier.testTag("choice:$name")) }
}

/*
 * Shows a client's VSYS-ID login, driven entirely by the JobViewModel's state, which
 * ResourceContent hands to the content as a model. The content picks one of three bodies. While a
 * device login is pending, it shows the verification address and code. While waiting without one,
 * it shows a spinner. Otherwise, a button dispatches StartLogin. A confirmation dialog appears
 * whenever the model carries an access change, and its two answers and the close button all go
 * back to the view model as actions.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feature.dialog.ConfirmDialog
import no.callelor.feltlogger.features.job.access.JobViewModel
import no.callelor.feltlogger.features.job.access.action.Close
import no.callelor.feltlogger.features.job.access.action.ConfirmAccessChangeCancel
import no.callelor.feltlogger.features.job.access.action.ConfirmAccessChangeContinue
import no.callelor.feltlogger.features.job.access.action.StartLogin
import org.jetbrains.compose.resources.painterResource
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * The VSYS-ID login of [key]'s client: the login button, then the device login's address and
 * code while VSYS-ID waits for the user's approval, the failure message, and the question before
 * another VSYS-ID user's clients lose their access.
 */
@Composable
fun VsysIDClientLoginScreen(viewModel: JobViewModel, onBack: () -> Unit, key: LoginVsysIDClientKey) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
    // screen does not follow the state in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Close is dispatched to the view model rather than calling onBack, so leaving the screen is
    // decided there.
    ScreenScaffold(stringResource(PageStrings.vsysId), onCloseClick = { viewModel.dispatch(Close) }) {
        ResourceContent(state) { model ->
            Column(Modifier.padding(24.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Image(painterResource(model.logo), null, Modifier.height(48.dp))
                Text(model.header, style = MaterialTheme.typography.headlineSmall)
                Text(model.description)
                model.errorMessage?.let { Text(it, Modifier.testTag("error"), color = MaterialTheme.colorScheme.error) }
                val device = model.deviceLogin
                // The checks run in this order, so a device login wins even when waitingForLogin
                // is also true; the spinner shows only when waiting without one.
                if (device != null) {
                    TitledCard(title = model.waitingText) {
                        // SelectionContainer lets the user select and copy the address and the
                        // code.
                        SelectionContainer {
                            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text(device.verificationUri, Modifier.testTag("verificationUri"))
                                Text(device.userCode, Modifier.testTag("userCode"), style = MaterialTheme.typography.headlineMedium)
                                Text(device.expiryText)
                            }
                        }
                    }
                } else if (model.waitingForLogin) {
                    CircularProgressIndicator()
                    Text(model.waitingText)
                } else {
                    ActionButton(text = model.buttonText, onClick = { viewModel.dispatch(StartLogin) })
                }
            }
            // The dialog shows for as long as the model carries an access change. Its title and
            // body are joined with a blank line between them, and each answer is dispatched as an
            // action instead of closing the dialog locally.
            model.confirmAccessChange?.let { change ->
                ConfirmDialog(
                    "${change.title}\n\n${change.body}",
                    onDismiss = { viewModel.dispatch(ConfirmAccessChangeCancel) },
                    onConfirm = { viewModel.dispatch(ConfirmAccessChangeContinue) },
                    confirmLabel = change.continueLabel,
                    dismissLabel = change.cancelLabel,
                )
            }
        }
    }
}

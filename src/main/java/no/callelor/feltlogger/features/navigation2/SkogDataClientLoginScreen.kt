/*
 * Shows the SkogData login form for a client: logo, header, an optional error, user name and
 * password fields, the login button and a forgot-password button, with any repository message
 * under them. Field edits and button presses become intents dispatched to SkogDataLoginViewModel,
 * whose state supplies every label, value and validation result; the page keeps no state of its
 * own. The message comes from a MapLayerRepository that Koin injects unless one is passed in.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.job.login.SkogDataLoginViewModel
import no.callelor.feltlogger.features.job.login.form.InputField
import no.callelor.feltlogger.features.job.login.form.PasswordChanged
import no.callelor.feltlogger.features.job.login.form.PasswordInput
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * The SkogData login of [key]'s client: user name and password, the login button and the
 * forgot-password request; the refusal and the request's answer show below the form.
 */
@Composable
fun SkogDataClientLoginScreen(
    viewModel: SkogDataLoginViewModel,
    key: LoginSkogDataClientKey,
    onBack: () -> Unit,
    navigateToTeamAndProfilePicker: (PickType) -> Unit,
    messages: MapLayerRepository = koinInject(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A separate stream from the login state; when it is null, nothing is shown.
    val message by messages.message.collectAsStateWithLifecycle()
    ScreenScaffold("SkogData", onBackClick = onBack) {
        // The form is drawn only from the loaded model, and the column is capped at 480 dp wide
        // and scrolls.
        ResourceContent(state) { model ->
            Column(
                Modifier.padding(24.dp).widthIn(max = 480.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The logo has no content description, so screen readers skip it.
                Image(painterResource(model.clientLogo), null, Modifier.height(56.dp))
                Text(model.header, style = MaterialTheme.typography.headlineSmall)
                // The refusal text appears only when the model carries one, in the error colour.
                model.errorMessage?.let { Text(it, Modifier.testTag("error"), color = MaterialTheme.colorScheme.error) }
                LoginField(model.userInput, "username") { viewModel.dispatch(PasswordChanged(it)) }
                LoginField(model.passwordInput, "password", password = true) { viewModel.dispatch(PasswordInput(it)) }
                // The button's text and intent both come from the model, so the view model decides
                // what logging in sends.
                ActionButton(Modifier.fillMaxWidth(), model.loginButton.text, { viewModel.dispatch(model.loginButton.intent) })
                // Dispatches the intent the model holds for the forgot-password request.
                TextButton({ viewModel.dispatch(model.forgetPassWordIntent) }, Modifier.testTag("forgotPassword")) { Text(stringResource(PageStrings.forgotPassword)) }
                message?.let { Text(it.text, Modifier.testTag("message")) }
            }
        }
    }
}

/**
 * Draws one login field from its InputField. The value and label come from the model, and a
 * non-null validation result marks the field as an error and shows as its supporting text.
 * Password fields mask what is typed.
 */
@Composable
private fun LoginField(field: InputField, tag: String, password: Boolean = false, onChange: (String) -> Unit) {
    OutlinedTextField(
        field.value,
        onChange,
        Modifier.fillMaxWidth().testTag(tag),
        label = { Text(field.fieldName) },
        isError = field.validationResult != null,
        supportingText = field.validationResult?.let { { Text(it) } },
        visualTransformation = if (password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        singleLine = true,
    )
}

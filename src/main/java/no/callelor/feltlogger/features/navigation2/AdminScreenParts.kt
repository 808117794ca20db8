/*
 * Composables shared by the admin screens. AdminContent chooses between content, error and
 * progress from a ModelResult, and hands the loaded data to the screen's lambda. AdminTextField
 * shows an OrgTextInput and reports every edit as a copy with the new text and invalid cleared, so
 * an error mark goes away once the user types. The field is read-only when the input is, and is
 * masked when secret is true. AdminError puts an optional message in the theme's error colour.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.input.OrgTextInput
import no.callelor.design.core.compose.component.message.MessageView
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

// Parts the organisation admin's screens share.

/** The loaded value in a scrolling column, the error of a failed load, or a progress indicator. */
@Composable
internal fun <T> AdminContent(state: ModelResult<T>, onRetry: (() -> Unit)? = null, content: @Composable (T) -> Unit) {
    // A full-size Box lets the error and the progress indicator be centred.
    Box(Modifier.fillMaxSize()) {
        // A Success shows the content in a scrolling column. An ErrorResult shows its message, or
        // the generic one when it has none, with retry as its action when given. Any other state
        // shows the progress indicator.
        when (state) {
            is Success -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { content(state.data) }
            is ErrorResult -> MessageView(state.message ?: stringResource(PageStrings.somethingWentWrong), Modifier.align(Alignment.Center), onAction = onRetry)
            else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

/** A text field of an admin form; an empty or refused input is marked as an error. */
@Composable
internal fun AdminTextField(label: String, input: OrgTextInput, secret: Boolean = false, onChange: (OrgTextInput) -> Unit) =
    OutlinedTextField(
        value = input.text,
        onValueChange = { onChange(input.copy(text = it, invalid = false)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        readOnly = input.readOnly,
        isError = !input.valid,
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
    )

@Composable
internal fun AdminError(message: String?) {
    // A null message draws nothing.
    if (message != null) Text(message, color = MaterialTheme.colorScheme.error)
}

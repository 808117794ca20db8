/*
 * Renders a form from a FormViewModel, either inside a titled scaffold or as bare content, and
 * routes user actions back to the view model. FormDialog collects the UI state, shows the
 * unsaved-changes dialog, provides the save callback to descendants and handles back presses.
 * FormContent maps each Resource state to loading, error or field content. FormFieldRow sits
 * between the fields and the view model. A submit or save sets the saveable focus-clear flag that
 * FormDialog reads on its next composition. Actions carrying a confirmation wait in pendingAction
 * until ConfirmDialog confirms or cancels them.
 */
package no.callelor.feature.formengine.render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.callelor.common.model.Resource
import no.callelor.common.model.ResourceError
import no.callelor.common.model.ResourceLoading
import no.callelor.common.model.ResourceSuccess
import no.callelor.common.model.ResourceUnavailable
import no.callelor.feature.formengine.model.CloseForm
import no.callelor.feature.formengine.model.Form
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.SaveAction
import no.callelor.feature.formengine.model.SubmitAction
import no.callelor.ui.compose.common.BackHandler
import no.callelor.ui.compose.common.flow.collectAsUiState
import no.callelor.ui.compose.common.keyboardAsState
import no.callelor.design.compose.components.scrollbar.VerticalScrollbar
import no.callelor.ui.compose.common.widget.scaffold.TitledScaffold
import no.callelor.ui.compose.common.widget.state.MessageContent
import no.callelor.design.compose.components.layout.resource.ResourceContent
import org.jetbrains.compose.resources.stringResource

val outerPadding = 16.dp
val innerSpacing = 8.dp
val contentPadding = 16.dp

/**
 * onSave returns a callback rather than being one. It is exposed to everything composed inside the
 * provider block through LocalSaveAction. onDismiss, when given, replaces the default CloseForm on
 * back press.
 */
@Composable
fun FormDialog(
    viewModel: FormViewModel,
    showDialog: Boolean = true,
    onDismiss: (() -> Unit)? = null,
    onSave: () -> () -> Unit = { {} },
    dialogContent: (@Composable () -> Unit)? = null,
) {
    val state = viewModel.uiState.collectAsUiState().value
    val onAction: (FormAction) -> Unit = { viewModel.dispatch(it) }
    val scrollState = rememberLazyListState()
    // Saveable, so a focus-clear request set by FormFieldRow survives recreation until the next
    // composition consumes it.
    val clearFocusRequested = rememberSaveable { mutableStateOf(false) }
    val keyboardVisible = keyboardAsState()
    // Focus is dropped once after a submit, but only while the keyboard is shown
    if (clearFocusRequested.value) {
        if (keyboardVisible.value) {
            LocalFocusManager.current.clearFocus(true)
        }
        // Reset whether or not the keyboard was visible, so each request acts at most once. With
        // the keyboard hidden, the request is simply dropped.
        clearFocusRequested.value = false
    }
    FormEffects(viewModel)
    CompositionLocalProvider(LocalSaveAction provides onSave) {
        // The discard confirmation is drawn while showDiscardDialog is true. Both buttons call
        // back into the view model, which decides when the flag falls.
        if (viewModel.showDiscardDialog.collectAsUiState().value) {
            val title = stringResource(Res.string.unsaved_changes_title)
            val message = stringResource(Res.string.unsaved_changes_message)
            val confirmLabel = stringResource(Res.string.unsaved_changes_confirm)
            val cancelLabel = stringResource(Res.string.unsaved_changes_dismiss)
            ActionDialog(
                title = title,
                message = message,
                confirmLabel = confirmLabel,
                cancelLabel = cancelLabel,
                onConfirm = viewModel::confirmDiscard,
                onCancel = viewModel::cancelDiscard,
                isDestructive = true,
            )
        }
        // In dialog mode, the header title and subtitle fall back to empty strings until form data
        // is present. The scaffold's close callback dispatches CloseForm.
        if (showDialog) {
            TitledScaffold(
                Modifier.wrapContentHeight(),
                state.data?.header?.title ?: "",
                state.data?.header?.subtitle ?: "",
                { onAction(CloseForm) },
                actions = {
                    val button = state.data?.actionButton
                    if (button != null) {
                        TextButton(
                            onClick = { onAction(button.action) },
                            modifier = Modifier.padding(horizontal = 4.dp),
                        ) {
                            Text(
                                text = button.label,
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 16.sp,
                            )
                        }
                    }
                },
            ) {
                FormContent(viewModel, state, scrollState, clearFocusRequested, onAction, true, dialogContent)
            }
        } else {
            FormContent(viewModel, state, scrollState, clearFocusRequested, onAction, false, dialogContent)
        }
    }
    // A provided onDismiss takes over back handling completely. Otherwise the view model receives
    // CloseForm.
    BackHandler {
        if (onDismiss != null) {
            onDismiss()
        } else {
            onAction(CloseForm)
        }
    }
}

@Composable
private fun FormContent(
    viewModel: FormViewModel,
    state: Resource<out Form>,
    scrollState: LazyListState,
    clearFocusRequested: MutableState<Boolean>,
    onAction: (FormAction) -> Unit,
    showDialog: Boolean,
    dialogContent: (@Composable () -> Unit)?,
) {
    // Held with plain remember, so an action waiting for confirmation is not restored after
    // recreation, unlike clearFocusRequested.
    val pendingAction = remember { mutableStateOf<FormAction?>(null) }
    // Composed before the form content. It draws nothing while pendingAction is null, and a
    // confirmed action is dispatched directly to the view model.
    ConfirmDialog(pendingAction = pendingAction, onConfirm = { viewModel.dispatch(it) })

    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopCenter,
    ) {
        if (showDialog) {
            // The cast relies on ResourceContent invoking this lambda only for a ResourceSuccess
            // state. Other states are drawn by ResourceContent itself.
            ResourceContent(state) {
                FormFieldRow(
                    (state as ResourceSuccess<out Form>).value,
                    scrollState,
                    clearFocusRequested,
                    pendingAction,
                    onAction,
                    dialogContent,
                )
            }
        } else {
            // Inline mode maps states itself. It wraps each non-success state in LabeledSection so
            // the optional dialogContent header stays visible above the spinner or message.
            when (state) {
                is ResourceSuccess -> FormFieldRow(state.value, scrollState, clearFocusRequested, pendingAction, onAction, dialogContent)
                is ResourceLoading -> LabeledSection(dialogContent) { CircularProgressIndicator() }
                is ResourceError -> LabeledSection(dialogContent) {
                    MessageContent(
                        message = state.message ?: stringResource(Res.string.error_generic),
                        contentPadding = PaddingValues(16.dp),
                    )
                }
                is ResourceUnavailable -> LabeledSection(dialogContent) {
                    MessageContent(
                        message = state.message ?: stringResource(Res.string.error_unavailable),
                        contentPadding = PaddingValues(16.dp),
                    )
                }
                // The placeholder before the first load shows as loading.
                else -> LabeledSection(dialogContent) { CircularProgressIndicator() }
            }
        }
        // Bound to the same LazyListState handed to FormFields, so the scrollbar follows the field
        // list.
        VerticalScrollbar(Modifier.align(Alignment.CenterEnd), scrollState)
    }
}

@Composable
private fun FormFieldRow(
    state: Form,
    scrollState: LazyListState,
    clearFocusRequested: MutableState<Boolean>,
    pendingAction: MutableState<FormAction?>,
    onAction: (FormAction) -> Unit,
    dialogContent: (@Composable () -> Unit)?,
) {
    // The focus flag is set before the confirmation branch. A submit or save that needs
    // confirmation therefore still clears focus, even if the user then cancels.
    FormFields(scrollState, state, dialogContent) { action ->
        if (action is SubmitAction || action is SaveAction) {
            clearFocusRequested.value = true
        }
        // Actions that carry a confirmation wait for the user in ConfirmDialog
        if (action.confirmation != null) {
            pendingAction.value = action
        } else {
            onAction(action)
        }
    }
}

@Composable
private fun LabeledSection(header: (@Composable () -> Unit)?, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (header != null) {
            header()
        }
        Box(
            modifier = Modifier.fillMaxWidth().heightIn(min = 96.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

@Composable
private fun ConfirmDialog(
    pendingAction: MutableState<FormAction?>,
    onConfirm: (FormAction) -> Unit,
) {
    // The dialog exists only while an action is pending. Clearing pendingAction removes it on the
    // next composition.
    val action = pendingAction.value ?: return
    // Each text falls back independently. For example, a confirmation that supplies only a title
    // still gets the default message and the Ok and Cancel labels.
    val title = action.confirmation?.title ?: "Sikker?"
    val message = action.confirmation?.message ?: "Sikker?"
    val confirmLabel = action.confirmation?.confirmLabel ?: "Ok"
    val cancelLabel = action.confirmation?.cancelLabel ?: "Cancel"
    ActionDialog(
        title = title,
        message = message,
        confirmLabel = confirmLabel,
        cancelLabel = cancelLabel,
        onConfirm = {
            pendingAction.value = null
            onConfirm(action)
        },
        onCancel = { pendingAction.value = null },
    )
}

@Composable
private fun ActionDialog(
    title: String,
    message: String,
    confirmLabel: String,
    cancelLabel: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    isDestructive: Boolean = false,
) {
    DialogWindowEffect()
    // Tapping outside or pressing back routes to onCancel, exactly like the cancel button, so
    // neither path dispatches.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = confirmLabel,
                    color = if (isDestructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(
                    text = cancelLabel,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        },
        text = {
            Text(text = message, color = MaterialTheme.colorScheme.onSurface)
        },
        tonalElevation = 0.dp,
    )
}

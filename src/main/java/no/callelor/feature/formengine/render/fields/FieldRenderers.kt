/*
 * Composables that draw each kind of form input and turn user edits into ValueChanged actions
 * passed to onAction, plus the bottom sheet for a selected field and the link renderer. None of
 * them change the model directly. Each edit goes out as an action, and the new value comes back
 * through recomposition. Only small UI state is held locally: typed text, whether a menu or date
 * picker is open. An input is enabled only while its element's edit state is Editable.
 */
package no.callelor.feature.formengine.render.fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.callelor.feature.formengine.model.AllGood
import no.callelor.feature.formengine.model.BooleanInput
import no.callelor.feature.formengine.model.DateInput
import no.callelor.feature.formengine.model.DecimalInput
import no.callelor.feature.formengine.model.DomainFieldValue
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.LinkField
import no.callelor.feature.formengine.model.SheetField
import no.callelor.feature.formengine.model.StringInput
import no.callelor.feature.formengine.model.TextFormValue
import no.callelor.feature.formengine.model.TextInput
import no.callelor.feature.formengine.model.TimeInput
import no.callelor.feature.formengine.model.ValueChanged
import no.callelor.feature.formengine.render.message
import no.callelor.feature.formengine.render.renderField
import no.callelor.library.feature.common.format.DateFormatter
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * Any edit state other than Editable, such as ReadOnly, disables the input.
 */
private val FormElement.enabled: Boolean get() = elementEditState == EditState.Editable

@Composable
fun renderFieldLabel(modifier: Modifier, element: FormElement) {
    // Required fields get " *" appended to their alias.
    Text(if (element.isRequired) "${element.elementAlias} *" else element.elementAlias, modifier, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun renderFieldDescription(modifier: Modifier, description: String) {
    Text(description, modifier, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * A text input that keeps what is typed while the form is rebuilt; a value the rules compute
 * replaces it as long as the user has not edited the field.
 */
@Composable
private fun EditableText(modifier: Modifier, element: FormElement, value: String, onText: (String) -> Unit) {
    // Keyed by elementId, so another element drawn in the same slot starts fresh. The same element
    // keeps its typed text even when the parsed value prints differently. Typing "1," in a decimal
    // field keeps "1," on screen, while the model receives 1.0.
    var text by remember(element.elementId) { mutableStateOf(value) }
    // Runs each time the incoming value changes. It copies the value in only while the element is
    // not edited, so rule-computed values fill untouched fields but never overwrite typing.
    LaunchedEffect(value) { if (!element.edited) text = value }
    val error = element.elementValidation.message()
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onText(it) },
        modifier = modifier,
        enabled = element.enabled,
        singleLine = true,
        isError = element.elementValidation != AllGood,
        supportingText = if (error.isEmpty()) null else { { Text(error) } },
    )
}

@Composable
fun renderTextField(modifier: Modifier, element: TextInput, onAction: (FormAction) -> Unit) {
    when (element) {
        is TextFormValue -> EditableText(modifier, element, element.value.orEmpty()) {
            // An empty string is sent as null, so clearing the field clears the value and required
            // checks see it as missing.
            onAction(ValueChanged(element.elementId, it.ifEmpty { null }))
        }
        is DecimalInput -> EditableText(modifier, element, element.value?.toString().orEmpty()) {
            // Accepts a comma as decimal separator: "3,5" becomes 3.5. Text that does not parse,
            // such as "abc" or "", sends null.
            onAction(ValueChanged(element.elementId, it.replace(',', '.').toDoubleOrNull()))
        }
    }
}

@Composable
fun renderIntegerInput(modifier: Modifier, element: IntegerInput, onAction: (FormAction) -> Unit) {
    // An integer with no coded value names is typed freely. Otherwise it becomes a menu of those
    // names.
    if (element.codedValueNames.isEmpty()) {
        EditableText(modifier, element, element.currentValue?.toString().orEmpty()) { text ->
            val number = text.toLongOrNull()?.takeIf { element.negativeNumbersAllowed || it >= 0 }
            onAction(ValueChanged(element.elementId, number))
        }
    } else {
        // Shows each map value as the label and sends its key as the chosen value.
        ChoiceMenu(modifier, element.displayValue, element.codedValueNames.entries.map { it.value to it.key }, element.enabled) {
            onAction(ValueChanged(element.elementId, it))
        }
    }
}

@Composable
fun renderDropdownField(modifier: Modifier, element: StringInput, errors: State<String>, onAction: (FormAction) -> Unit) {
    // A missing choice list gives an empty menu.
    val options = element.choices?.options.orEmpty()
    // Prefers the code of a domain value and falls back to the display text.
    val code = (element.currentValue as? DomainFieldValue)?.code ?: element.displayValue
    Column(modifier) {
        // Shows the label of the option whose code matches. If none matches, the raw code is shown
        // instead.
        ChoiceMenu(Modifier.fillMaxWidth(), options.firstOrNull { it.code == code }?.label ?: code, options.map { it.label to it.code }, element.enabled) {
            onAction(ValueChanged(element.elementId, it))
        }
        // Reads the State here, so the error line follows the latest validation message.
        if (errors.value.isNotEmpty()) Text(errors.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

/** A button showing [selected] that opens the [options] (label to value). */
@Composable
private fun ChoiceMenu(modifier: Modifier, selected: String?, options: List<Pair<String, Any?>>, enabled: Boolean, onSelect: (Any?) -> Unit) {
    // Each menu keeps its own open flag, and it is lost when the menu leaves the composition.
    var open by remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedButton(onClick = { open = true }, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
            // A dash stands in for no selection.
            Text(selected ?: "–")
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            options.forEach { (label, value) ->
                DropdownMenuItem(text = { Text(label) }, onClick = { open = false; onSelect(value) })
            }
        }
    }
}

@Composable
private fun RadioRow(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.selectable(selected = selected, enabled = enabled, onClick = onClick).padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button has no click handler of its own, so the whole row, through selectable, is the
        // single click target.
        RadioButton(selected = selected, onClick = null, enabled = enabled)
        Text(label)
    }
}

@Composable
fun renderListField(modifier: Modifier, element: FormEngineChoice, onAction: (FormAction) -> Unit) {
    Column(modifier) {
        element.options.forEach { option ->
            RadioRow(option, option == element.selection, element.enabled) { onAction(ValueChanged(element.elementId, option)) }
        }
    }
}

@Composable
fun renderBooleanField(modifier: Modifier, element: BooleanInput, onAction: (FormAction) -> Unit) {
    Row(modifier) {
        element.choices.forEach { choice ->
            RadioRow(choice.label, choice.selected, element.enabled) { onAction(ValueChanged(element.elementId, choice.value)) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderDateField(modifier: Modifier, element: DateInput, onAction: (FormAction) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        OutlinedButton(onClick = { open = true }, enabled = element.enabled, modifier = Modifier.weight(1f)) {
            Text(element.text ?: "–")
        }
        // The clear button appears only when there is a date and the field is editable. It sends
        // null.
        if (element.value != null && element.enabled) {
            TextButton(onClick = { onAction(ValueChanged(element.elementId, null)) }) { Text("✕") }
        }
    }
    if (open) {
        // Created only while the dialog is open, so each opening starts from the element's current
        // value.
        val state = rememberDatePickerState(initialSelectedDateMillis = element.value)
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = { open = false; onAction(ValueChanged(element.elementId, state.selectedDateMillis)) }) { Text(stringResource(PageStrings.ok)) }
            },
        ) { DatePicker(state) }
    }
}

@Composable
fun renderTimeField(modifier: Modifier, element: TimeInput, onAction: (FormAction) -> Unit) {
    // Shown as text only. There is no picker, and no action is sent.
    Text(element.valueMillis?.let { DateFormatter().format(it) } ?: "–", modifier)
}

/** The inputs of [fieldModel] in a bottom sheet; closing it clears the selection. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FieldBottomSheet(
    fieldModel: SheetField,
    sheetState: SheetState,
    scope: CoroutineScope,
    selectedFormFieldId: MutableState<String?>,
    onAction: (FormAction) -> Unit,
) {
    // Dismissing by swipe or scrim clears the selection, which removes the sheet.
    ModalBottomSheet(onDismissRequest = { selectedFormFieldId.value = null }, sheetState = sheetState) {
        Text(fieldModel.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        fieldModel.items.forEach { item ->
            item.renderField(rememberUpdatedState(item.elementValidation.message()), onAction)
        }
        TextButton(onClick = {
            scope.launch { sheetState.hide() }.invokeOnCompletion { selectedFormFieldId.value = null }
        }) { Text(stringResource(PageStrings.ok)) }
    }
}

object FieldRenderer {
    @Composable
    fun render(field: LinkField, onAction: (FormAction) -> Unit) {
        // The clickable comes before the padding, so the padded area is part of the tap target.
        Text(
            field.title,
            Modifier.fillMaxWidth().clickable { onAction(field.action) }.padding(16.dp),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/*
 * Shared pieces for drawing a form: spacing constants, extension properties that adapt model types
 * for the renderers, the split of a form's items into sections at each sub-header, the filter that
 * picks which items are drawn, and composables for inputs, read-only rows, sub-headers and the
 * save-failure dialog. Items go through toSections, then fieldsOf, and then one of the row
 * composables. FormFields hands the whole form to renderForm. Tapping an input writes its key into
 * a selectedFormFieldId state that the caller owns and passes in.
 */
package no.callelor.feature.formengine.render

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.callelor.data.model.feature.table.DataTable
import no.callelor.design.components.model.table.TableRowUi
import no.callelor.design.system.compose.form.field.FieldRequirement
import no.callelor.feature.formengine.model.AllGood
import no.callelor.feature.formengine.model.ChoiceField
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.Expected
import no.callelor.feature.formengine.model.Form
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.FormEvent
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.MaxInt
import no.callelor.feature.formengine.model.ReadOnly
import no.callelor.feature.formengine.model.SheetField
import no.callelor.feature.formengine.model.SubHeader
import no.callelor.feature.formengine.model.TableField
import no.callelor.feature.formengine.model.ValidationFailed
import no.callelor.feature.formengine.model.ValidationResult
import org.jetbrains.compose.resources.stringResource
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/**
 * Horizontal inset for every row. ReadOnlyVerticalPadding is the one LabelValueRow uses.
 */
val FieldHorizontalPadding = 16.dp
val EditableVerticalPadding = 12.dp
val ReadOnlyVerticalPadding = 8.dp

/**
 * Read-only aliases over the model's own names, so renderers share one vocabulary.
 */
internal val FormElement.editState: EditState get() = elementEditState
/**
 * Maps the boolean isRequired onto the design system's two-value requirement.
 */
internal val FormElement.requirement: FieldRequirement
    get() = if (isRequired) FieldRequirement.Required else FieldRequirement.Optional

/** Choice lists take the full width. */
internal val FormElement.supportsWideLayout: Boolean get() = this !is FormEngineChoice

internal val TableField.visible: Boolean get() = visibleToUser
internal val TableField.title: String get() = alias
internal val TableField.table: DataTable get() = dataTable
/**
 * Flattens the rows of all sections in order, so callers see one list and lose the section
 * grouping.
 */
internal val DataTable.rows: List<TableRowUi> get() = sections.flatMap { it.rows }

internal fun ColorScheme.placeholderTextColor(): Color = onSurfaceVariant

/** The text under an input that failed its checks; empty when it passed. */
fun ValidationResult.message(): String = when (this) {
    // An empty string means no error. Callers test isEmpty() on this rather than comparing the
    // result to AllGood.
    AllGood -> ""
    is Expected -> ResourceProvider().fetchFormatted(PageStrings.expected, value)
    is MaxInt -> ResourceProvider().fetchFormatted(PageStrings.max, value)
    is ValidationFailed -> message
}

/** The save handler the caller of a form dialog hands to its content. */
val LocalSaveAction = staticCompositionLocalOf<() -> () -> Unit> { { {} } }

/** The items between two sub-headers, and the sub-header above them. */
data class FormSection(val key: String, val subHeader: SubHeader?, val items: List<FormItem>)

/**
 * Starts from an untitled "section_0" and opens a new section at each SubHeader, keyed by the
 * current section count, so keys stay unique. Any other item goes to the last section. Example:
 * [A, H1, B, C] gives section_0 [A] and section_1 (H1) [B, C]. A form that begins with a
 * sub-header still yields an empty section_0 first.
 */
fun toSections(items: List<FormItem>): List<FormSection> =
    items.fold(listOf(FormSection("section_0", null, emptyList()))) { sections, item ->
        if (item is SubHeader) sections + FormSection("section_${sections.size}", item, emptyList())
        else sections.dropLast(1) + sections.last().let { it.copy(items = it.items + item) }
    }

/** The items of [section] that are drawn; sheets open only on demand. */
fun fieldsOf(section: FormSection): List<FormItem> = section.items.filter {
    // Each kind keeps its own visibility flag. Sheets are dropped because they are drawn only when
    // selected. Any other type, such as a link or a choice, is always kept.
    when (it) {
        is FormElement -> it.isVisibleToUser
        is ReadOnly -> it.visibleToUser
        is TableField -> it.visibleToUser
        is SheetField -> false
        else -> true
    }
}

/**
 * Gives callers a capitalised composable name for renderForm, passing its arguments unchanged.
 */
@Composable
fun FormFields(listState: LazyListState, form: Form, content: (@Composable () -> Unit)?, onAction: (FormAction) -> Unit) =
    renderForm(listState, form, content, onAction)

/** Shows a failed save until the user dismisses it. */
@Composable
fun FormEffects(viewModel: FormViewModel) {
    // Holds the message of the last failed save. Null means no dialog is shown.
    var failure by remember { mutableStateOf<String?>(null) }
    // Keyed on the view model, so the collection restarts only when a different view model is
    // passed in.
    LaunchedEffect(viewModel) {
        // Only Failed events are handled. A null message becomes "", which still opens the dialog
        // and falls back to the generic error text.
        viewModel.events.collect { if (it is FormEvent.Failed) failure = it.message.orEmpty() }
    }
    // Returning early while there is no failure keeps the dialog out of the composition.
    val message = failure ?: return
    AlertDialog(
        onDismissRequest = { failure = null },
        confirmButton = { TextButton(onClick = { failure = null }) { Text(stringResource(PageStrings.ok)) } },
        text = { Text(message.ifEmpty { stringResource(Res.string.error_generic) }) },
    )
}

/** Dialogs need no window adjustment on the desktop. */
@Composable
fun DialogWindowEffect() {
}

/** An input; tapping it opens the sheet of the same key, if the form has one. */
@Composable
fun FormElementInput(element: FormElement, selectedFormFieldId: MutableState<String?>, onAction: (FormAction) -> Unit) {
    // Wrapped in a State so the renderer always reads the newest message without needing a new
    // parameter.
    val errors = rememberUpdatedState(element.elementValidation.message())
    // The click stores the element's key. The caller compares it to sheet ids to decide which
    // sheet opens.
    Box(Modifier.clickable { selectedFormFieldId.value = element.key }) {
        element.renderField(errors, onAction)
    }
}

@Composable
fun ReadOnlyField(field: ReadOnly) {
    // Checks visibility again, so a hidden field draws nothing even when it is rendered without
    // going through fieldsOf.
    if (field.visibleToUser) LabelValueRow(field.alias, field.currentValue)
}

@Composable
fun ChoiceFieldView(field: ChoiceField) {
    // A null choice is shown as an empty value rather than hiding the row.
    LabelValueRow(field.title, field.value.orEmpty())
}

@Composable
private fun LabelValueRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(horizontal = FieldHorizontalPadding, vertical = ReadOnlyVerticalPadding)) {
        // The weighted label takes the leftover width, which pushes the value to the row's end.
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun SubHeaderRow(subHeader: SubHeader) {
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
        Text(subHeader.headerTitle, style = MaterialTheme.typography.titleMedium)
        // The subtitle line is left out entirely when empty, so it leaves no blank gap.
        if (subHeader.headerSubTitle.isNotEmpty()) {
            Text(subHeader.headerSubTitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.placeholderTextColor())
        }
    }
}

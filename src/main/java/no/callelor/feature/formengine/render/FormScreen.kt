/*
 * Renders a form model as one scrolling lazy list with optional caller content, two optional top
 * messages, grouped field cards with sub-headers and an optional save button. A modal bottom sheet
 * is shown on top for the field whose id is currently selected. renderForm owns that selected-id
 * state and passes the same MutableState down through the list builders to field inputs and to the
 * sheet, so anything holding it can open or close the sheet by writing it. List items are
 * registered by a plain LazyListScope builder, while each item body is a small composable that
 * draws one banner, header, card or button. User actions leave through the single onAction
 * callback, and the model itself is only read.
 */
package no.callelor.feature.formengine.render

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.designsystem.core.compose.modifier.lazyListScrollbar
import no.callelor.design.compose.components.table.DataTable
import no.callelor.designsystem.ui.common.table.LocalTableStyle
import no.callelor.designsystem.ui.common.table.rememberTableStyle
import no.callelor.designsystem.ui.common.widgets.banner.BannerMessage
import no.callelor.designsystem.ui.common.widgets.banner.BannerStyle
import no.callelor.designsystem.ui.common.widgets.banner.MessageBanner
import no.callelor.core.ui.design.components.divider.ListDivider
import no.callelor.designsystem.ui.common.widgets.message.TopMessage
import no.callelor.feature.formengine.model.FormModel
import no.callelor.feature.formengine.model.LinkField
import no.callelor.feature.formengine.model.ChoiceField
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.ReadOnly
import no.callelor.feature.formengine.model.SheetField
import no.callelor.feature.formengine.model.SubHeader
import no.callelor.feature.formengine.model.TableField
import no.callelor.feature.formengine.model.SaveButton
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.render.fields.FieldBottomSheet
import no.callelor.feature.formengine.render.fields.FieldRenderer
import org.jetbrains.compose.resources.stringResource

/**
 * Draws the list and, above it, the sheet for the selected field; listState is hoisted so the
 * caller controls scroll position and the scrollbar reads the same state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderForm(
    listState: LazyListState,
    formModel: FormModel,
    content: (@Composable () -> Unit)? = null,
    onAction: (FormAction) -> Unit
) {
    val tableStyle = rememberTableStyle()

    // Holds the id of the field whose sheet is open, or null when none is; it survives
    // recomposition but not configuration change, since it uses remember rather than
    // rememberSaveable.
    val selectedFormFieldId = remember { mutableStateOf<String?>(null) }
    // Resolved again on every recomposition from the current model, and only among SheetField
    // elements, so an id that matches no SheetField, for example after the model drops that field,
    // yields null and no sheet is shown while the id stays set.
    val selectedFormField = if (selectedFormFieldId.value != null) {
        formModel.elements
            .filterIsInstance<SheetField>()
            .firstOrNull { it.id == selectedFormFieldId.value }
    } else {
        null
    }

    // Only the list content sees this table style, because the sheet below is composed outside the
    // provider.
    CompositionLocalProvider(LocalTableStyle provides tableStyle) {
        renderFormContent(listState, content, formModel, onAction, selectedFormFieldId)
    }

    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // The sheet is in composition only while a matching field is found, so setting the id to null
    // removes it.
    if (selectedFormField != null) {
        FieldBottomSheet(
            fieldModel = selectedFormField,
            sheetState = sheetState,
            scope = scope,
            selectedFormFieldId = selectedFormFieldId,
            onAction = onAction
        )
    }
}

/**
 * Not composable: it only registers items on the given scope in display order. LazyColumn throws
 * on a key used twice, so sub-header ids and group keys must not collide with each other or with
 * the fixed string keys used here.
 */
private fun renderFormSections(
    content: (@Composable () -> Unit)?,
    formModel: FormModel,
    onAction: (FormAction) -> Unit,
    selectedFormFieldId: MutableState<String?>,
    listScope: LazyListScope
) {
    if (content != null) {
        listScope.item(key = "form_header") { renderCustomContent(content) }
    }

    if (formModel.filledTopMessage != null) {
        listScope.item(key = "form_filled_top_message") { renderFilledTopMessage(formModel) }
    }

    if (formModel.topMessage != null) {
        listScope.item(key = "form_top_message") { renderTopMessage(formModel) }
    }

    // Grouping comes from toSections and fieldsOf; a group with no fields adds nothing at all, so
    // a section never shows a heading over an empty card.
    toSections(formModel.elements).forEach { group ->
        val groupFields = fieldsOf(group)
        if (group.subHeader != null && fieldsOf(group).isNotEmpty()) {
            listScope.item(key = group.subHeader.id) { renderGroupHeader(group.subHeader) }
        }
        if (groupFields.isNotEmpty()) {
            listScope.item(key = group.key) { renderFieldListSlot(groupFields, onAction, selectedFormFieldId) }
        }
    }

    // The trailing spacer is sized by the navigation bar inset so the save button can scroll clear
    // of the system bar; it has no key, so it is tracked by position.
    formModel.saveButton?.let { saveButton ->
        listScope.item(key = "large_save_button") { renderSaveButton(saveButton, onAction) }
        listScope.item { Spacer(Modifier.navigationBarsPadding()) }
    }
}

@Composable
private fun renderFormContent(
    listState: LazyListState,
    content: (@Composable () -> Unit)?,
    formModel: FormModel,
    onAction: (FormAction) -> Unit,
    selectedFormFieldId: MutableState<String?>
) {
    // wrapContentHeight lets the list shrink to its content, and imePadding pads the bottom by the
    // keyboard height so inputs near the end stay reachable while typing.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().imePadding().lazyListScrollbar(listState),
        state = listState
    ) {
        renderFormSections(content, formModel, onAction, selectedFormFieldId, this)
    }
}

@Composable
private fun renderCustomContent(content: @Composable () -> Unit) {
    content()
}

@Composable
private fun renderFilledTopMessage(formModel: FormModel) {
    // Called only when filledTopMessage is non-null, and always drawn with the error banner style.
    MessageBanner(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        message = BannerMessage(
            formModel.filledTopMessage,
            style = BannerStyle.Error
        )
    )
}

@Composable
private fun renderTopMessage(formModel: FormModel) {
    TopMessage(
        message = formModel.topMessage,
        modifier = Modifier.padding(16.dp)
    )
}

@Composable
private fun renderGroupHeader(subHeader: SubHeader) {
    SubHeaderRow(subHeader)
}

@Composable
private fun renderFieldListSlot(
    groupFields: List<FormItem>,
    onAction: (FormAction) -> Unit,
    selectedFormFieldId: MutableState<String?>
) {
    renderFieldList(groupFields, onAction, selectedFormFieldId)
}

@Composable
private fun renderSaveButton(
    saveButton: SaveButton,
    onAction: (FormAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        val enabled = saveButton.enabled
        // widthIn caps the width before fillMaxWidth, so on a narrow screen the button spans the
        // width and on a wide one it stops at Dimens.maxContentWidth, centred in the Box; the 16dp
        // padding comes before heightIn, so it is a margin outside the 76dp limit on the button
        // itself.
        Button(
            onClick = { onAction(saveButton.action) },
            modifier = Modifier.align(Alignment.Center).widthIn(max = Dimens.maxContentWidth)
                    .fillMaxWidth()
                    .padding(16.dp).heightIn(max = 76.dp),
            enabled = enabled,
        ) {
            Column {
                Spacer(Modifier.height(8.dp))
                // Text colour follows the button's enabled state
                val textColor = if (enabled) {
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                Text(
                    text = saveButton.title,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The subtitle line is dropped when empty, so a title-only button has one text
                // line between the two 8dp spacers.
                if (saveButton.subtitle.isNotEmpty()) {
                    Text(
                        text = saveButton.subtitle,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun renderSection(tableField: TableField) {
    // Returns before any layout, so a hidden table takes no space in its card.
    if (!tableField.visible) return

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(
            text = tableField.title,
            modifier = Modifier.padding(bottom = 4.dp).padding(horizontal = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )

        // With no rows a placeholder text replaces the table; otherwise the table is shown
        // read-only and with no row click handler.
        if (tableField.table.rows.isEmpty()) {
            Text(
                text = stringResource(Res.string.table_empty),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.placeholderTextColor(),
            )
        } else {
            DataTable(table = tableField.table, onRowClick = null, readOnly = true)
        }
    }
}

@Composable
private fun renderFieldList(
    fields: List<FormItem>,
    onAction: (FormAction) -> Unit,
    selectedFormFieldId: MutableState<String?>
) {
    // Expects a non-empty list, which renderFormSections guarantees before adding the item.
    Card(
        modifier = Modifier.padding(16.dp).fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            fields.forEachIndexed { index, field ->
                renderField(field, onAction, selectedFormFieldId)
                // Dividers go only between fields: with three fields, indices 0 and 1 get one each
                // and index 2 none, giving two dividers.
                if (index < fields.size - 1) {
                    ListDivider()
                }
            }
        }
    }
}

@Composable
private fun renderField(
    field: FormItem,
    onAction: (FormAction) -> Unit,
    selectedFormFieldId: MutableState<String?>
) {
    // FormElement is the only type given the selected-id state, and LinkField the only other one
    // given onAction; ReadOnly, TableField and ChoiceField receive no callback, so they report no
    // actions from here.
    when (field) {
        is FormElement -> FormElementInput(element = field, selectedFormFieldId = selectedFormFieldId, onAction = onAction)
        is ReadOnly -> ReadOnlyField(field)
        is TableField -> renderSection(field)
        is ChoiceField -> ChoiceFieldView(field)
        is LinkField -> FieldRenderer.render(field, onAction)
        is SubHeader       -> { /* shown as the section header item instead */ }
    }
}

/*
 * Draws one form element as a full-width block, picking a side-by-side or stacked arrangement from
 * the width its parent offers. renderField works out the visibility, decoration and padding, then
 * hands the input itself to renderFieldContent. renderFieldContent sends the element to a renderer
 * chosen by its concrete type. The errors state and onAction callback are passed down unchanged,
 * so field renderers report user input upward rather than changing the element here.
 */
package no.callelor.feature.formengine.render

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.system.compose.border.BorderSpec
import no.callelor.design.system.compose.border.borders
import no.callelor.design.system.compose.form.field.FieldRequirement
import no.callelor.design.system.compose.layout.WindowBreakpoints
import no.callelor.feature.formengine.model.BooleanInput
import no.callelor.feature.formengine.model.DateInput
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.StringInput
import no.callelor.feature.formengine.model.TextInput
import no.callelor.feature.formengine.model.TimeInput
import no.callelor.feature.formengine.render.fields.renderBooleanField
import no.callelor.feature.formengine.render.fields.renderDateField
import no.callelor.feature.formengine.render.fields.renderDropdownField
import no.callelor.feature.formengine.render.fields.renderFieldDescription
import no.callelor.feature.formengine.render.fields.renderFieldLabel
import no.callelor.feature.formengine.render.fields.renderIntegerInput
import no.callelor.feature.formengine.render.fields.renderListField
import no.callelor.feature.formengine.render.fields.renderTextField
import no.callelor.feature.formengine.render.fields.renderTimeField
import unnamed.highlightBackground

@Composable
fun FormElement.renderField(
    errors: State<String>,
    onAction: (FormAction) -> Unit,
) {
    // A hidden element returns before composing anything, so it takes up no space in the form.
    if (!isVisibleToUser) return

    // Only the Required level turns the border on; any other requirement value leaves the field
    // without one.
    val required = requirement == FieldRequirement.Required

    // Each optional decoration is chained onto the modifier built so far.
    val base = Modifier.fillMaxWidth().wrapContentHeight()
    // When a flag is off, the empty Modifier leaves the chain unchanged, so each decoration can be
    // switched independently.
    val highlighted = base.then(
        if (isHighlighted) Modifier.background(MaterialTheme.colorScheme.highlightBackground()) else Modifier
    )
    val decorated = highlighted.then(
        if (required) Modifier.borders(BorderSpec(4.dp, MaterialTheme.colorScheme.secondaryContainer)) else Modifier
    )

    // maxWidth comes from the constraints the parent passes in, not from the window, so a narrow
    // column on a wide screen still gets the stacked layout.
    BoxWithConstraints(decorated) {
        // Read-only fields use their own vertical padding constant, and every other edit state
        // shares the editable one.
        val verticalPadding =
            if (editState == EditState.ReadOnly) ReadOnlyVerticalPadding else EditableVerticalPadding

        // Label and input side by side when the width allows it and the element supports it.
        if (maxWidth >= WindowBreakpoints.medium && supportsWideLayout) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Row measures unweighted children first, so the description takes its width
                // before the rest is split 3:2. For example, 600dp with a 40dp description leaves
                // 560dp, giving the label 336dp and the content 224dp, with padding taken from
                // inside each slot.
                renderFieldLabel(
                    Modifier.weight(3f).padding(horizontal = FieldHorizontalPadding),
                    this@renderField,
                )
                Box(Modifier.weight(2f).padding(end = FieldHorizontalPadding)) {
                    // this@renderField is needed because the receiver of the Row and Box scopes
                    // would otherwise shadow the element.
                    renderFieldContent(
                        Modifier.fillMaxWidth().align(Alignment.Center),
                        this@renderField,
                        errors,
                        onAction,
                    )
                }
                description?.let {
                    renderFieldDescription(Modifier.padding(end = FieldHorizontalPadding), it)
                }
            }
        } else {
            // An outer Box lets the description overlay the column's top-right corner instead of
            // adding a row of its own.
            Box(Modifier.fillMaxWidth()) {
                Column {
                    renderFieldLabel(
                        Modifier.fillMaxWidth().padding(horizontal = FieldHorizontalPadding),
                        this@renderField,
                    )
                    // Only 4dp separates label and input, while the bottom takes the edit-state
                    // padding so stacked fields stay spaced.
                    Box(
                        Modifier.padding(
                            start = FieldHorizontalPadding,
                            top = 4.dp,
                            end = FieldHorizontalPadding,
                            bottom = verticalPadding,
                        )
                    ) {
                        renderFieldContent(Modifier.fillMaxWidth(), this@renderField, errors, onAction)
                    }
                }
                description?.let {
                    renderFieldDescription(
                        Modifier.align(Alignment.TopEnd)
                            .padding(top = verticalPadding, end = FieldHorizontalPadding),
                        it,
                    )
                }
            }
        }
    }
}

@Composable
private fun renderFieldContent(
    modifier: Modifier,
    element: FormElement,
    errors: State<String>,
    onAction: (FormAction) -> Unit,
) {
    // The first matching branch wins, so a type that also matched an earlier branch would get that
    // renderer. Only the StringInput dropdown receives errors, and an element matching none of
    // these types renders no content.
    when (element) {
        is TextInput -> renderTextField(modifier, element, onAction)
        is IntegerInput -> renderIntegerInput(modifier, element, onAction)
        is DateInput -> renderDateField(modifier, element, onAction)
        is TimeInput -> renderTimeField(modifier, element, onAction)
        is StringInput -> renderDropdownField(modifier, element, errors, onAction)
        is FormEngineChoice -> renderListField(modifier, element, onAction)
        is BooleanInput -> renderBooleanField(modifier, element, onAction)
    }
}

/*
 * Renders a map search panel driven by a SearchStore. MapSearchScreen collects the store's results
 * as a ViewState, hands the contained MapSearchState to MapSearchContent, and routes every user
 * action back through store.dispatch. MapSearchContent stacks optional chips, one SearchFieldItem
 * per form field, a submit button and ResultContent, which picks a layout by ResultState subtype
 * and calls hideKeyboardOnSearch on each new result. Each SearchFieldItem keeps its own text,
 * focus and popup flag in local Compose state, reports edits as FieldTextChanged and can show a
 * suggestions popup. While the screen is composed for a given store, disableAutopan has been
 * called and a SearchStateDisposable is held, disposed when the screen leaves or the store
 * changes.
 */
package no.callelor.feature.map.mapfeatures.search2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState as aR
import androidx.compose.runtime.State as cw
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.CoroutineScope
import no.callelor.common.model.ViewState
import no.callelor.design.ui.components.chips.ChipGroup
import no.callelor.design.ui.components.chips.ChipGroupState
import no.callelor.design.ui.components.rememberKeyboardVisible
import no.callelor.design.ui.components.traceRecomposition
import no.callelor.design.ui.components.traceTag
import no.callelor.design.ui.components.util.BorderLine
import no.callelor.design.ui.components.util.collectState
import no.callelor.core.ui.compose.units.dpToPx
import no.callelor.design.ui.components.scrollbar.scrollbar
import no.callelor.design.compose.components.modifier.sideBorders
import no.callelor.design.ui.components.widgets.buttons.PrimaryButton
import no.callelor.design.ui.components.widgets.layout.ErrorMessage
import no.callelor.design.ui.components.widgets.layout.InfoMessage
import no.callelor.design.ui.components.widgets.layout.ViewStateLayout
import no.callelor.feature.map.mapfeatures.search.SearchStore
import no.callelor.feature.map.mapfeatures.search.query.ChipSelected
import no.callelor.feature.map.mapfeatures.search.query.ErrorResult
import no.callelor.feature.map.mapfeatures.search.query.FieldTextChanged
import no.callelor.feature.map.mapfeatures.query.FieldType
import no.callelor.feature.map.mapfeatures.search.query.InfoResult
import no.callelor.feature.map.mapfeatures.search.query.MapSearchState
import no.callelor.feature.map.mapfeatures.search.query.ResultIdle
import no.callelor.feature.map.mapfeatures.search.query.ResultList
import no.callelor.feature.map.mapfeatures.search.query.ResultLoading
import no.callelor.feature.map.mapfeatures.search.query.ResultState
import no.callelor.feature.map.mapfeatures.search.query.SearchAction
import no.callelor.feature.map.mapfeatures.query.SearchField
import no.callelor.feature.map.mapfeatures.search.query.SearchForm

import no.callelor.feature.map.mapfeatures.search.field.SuggestionItemComposable
import no.callelor.feature.map.mapfeatures.search.query.chips
import no.callelor.feature.map.mapfeatures.search.query.form
import no.callelor.feature.map.mapfeatures.search.query.result
import no.callelor.feature.map.mapfeatures.query.options
import unnamed.subtleTextColor

/**
 * Hosts the search UI for one SearchStore: the form while the store has content, a progress
 * indicator before that.
 */
@Composable
fun MapSearchScreen(store: SearchStore, modifier: Modifier = Modifier) {
    // The collected value is cast to ViewState here and its data to MapSearchState below, so any
    // other type throws a ClassCastException.
    val viewState = collectState(store.results).value as ViewState
    ViewStateLayout(viewState, modifier) {
        val state = viewState.data as MapSearchState
        // Remembered per store so the lambda keeps one identity across recompositions; remembered
        // handlers further down that are keyed on onAction then keep their cached lambdas until
        // the store changes.
        val dispatch: (SearchAction) -> Unit = remember(store) { { action -> store.dispatch(action) } }
        MapSearchContent(state = state, onAction = dispatch)
    }

    // The effect block is rebuilt when the store changes. It is keyed by the store, so it
    // is launched on entering composition and again whenever the store instance changes.
    LaunchedEffect(store) {
        store.disableAutopan()
    }

    // The disposable is recreated under the same store condition. It is also keyed by the
    // store, so MapSearchDisposable runs once per entry into composition and per store.
    DisposableEffect(store) {
        // When the store key changes, onDispose for the old store's disposable runs before a new
        // SearchStateDisposable is created for the new store.
        val disposable = SearchStateDisposable(store)
        onDispose { disposable.dispose() }
    }
}

/**
 * Lays out chips, form fields, the submit button and the result area in one scrollable column.
 */
@Composable
private fun MapSearchContent(
    modifier: Modifier = Modifier,
    state: MapSearchState,
    onAction: (SearchAction) -> Any?,
) {
    // One remembered scroll state is shared by verticalScroll and scrollbar, so the scrollbar
    // tracks the same offset, and the position survives recomposition.
    val scrollState = rememberScrollState()
    traceRecomposition("MapSearchContent")
    Column(
        modifier
            .widthIn(max = 480.dp)
            .traceTag("MapSearchContent")
            .padding(bottom = 16.dp)
            .verticalScroll(scrollState)
            .scrollbar(scrollState)
    ) {
        val chips = state.chips
        // With null chips the whole chip row is omitted and the first field sits at the top of the
        // column.
        if (chips != null) {
            // The callback turns a tapped chip's index into a ChipSelected action.
            ChipGroup(
                Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                chips,
                false,
                true,
            ) { index -> onAction(ChipSelected(index)) }
        }

        val form = state.form
        form.fields.forEachIndexed { index, field ->
            key(field.fieldId) {
                SearchFieldItem(
                    form, field, index,
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 12.dp),
                    onAction,
                )
            }
        }

        val button = form.submit
        // The button sends whatever action the form's submit carries, and its enabled flag comes
        // only from that state, not from the text typed in the fields.
        PrimaryButton(
            button.label,
            button.enabled,
            Modifier.padding(horizontal = 16.dp).padding(top = 8.dp).padding(bottom = 8.dp).height(56.dp).fillMaxWidth(),
        ) { onAction(button.action) }
        // The result area scrolls together with the form because it sits inside the same column.
        ResultContent(state.result, onAction)
    }
}

@Composable
private fun ResultContent(
    result: ResultState,
    onAction: (SearchAction) -> Any?,
) {
    // The controller may be null when no software keyboard controller is provided; it is passed on
    // to hideKeyboardOnSearch unchanged.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The effect block captures both the result and the keyboard controller, so a change in
    // either rebuilds it.
    // The effect is keyed on `result` itself, so every new result relaunches
    // ResultKeyboardEffect.
    LaunchedEffect(result) {
        hideKeyboardOnSearch(result, keyboardController)
    }

    // Loading reserves 72 dp and shows a centered spinner, Idle reserves the same 72 dp with an
    // empty spacer, so the area keeps its height when switching between these two.
    when (result) {
        // Box node
        is ResultLoading -> Box(Modifier.fillMaxWidth().height(72.dp).padding(16.dp)) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurface)
        }
        is ResultList -> Card(Modifier.padding(16.dp)) {
            // With three options, indices 0 and 1 get a divider and index 2 does not; an empty
            // list leaves an empty card.
            result.options.forEachIndexed { index, option ->
                val isLast = index == result.options.lastIndex
                // Every row but the last gets a divider at the bottom
                val divider = if (isLast) null else BorderLine(color = MaterialTheme.colorScheme.outlineVariant)
                // Remembered per onAction and option so clickable receives the same lambda across
                // recompositions while neither changes.
                val onClick: () -> Unit = remember(onAction, option) { { onAction(option.action) } }
                // Box node
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .heightIn(min = 72.dp)
                        .padding(horizontal = 16.dp)
                        .sideBorders(bottom = divider)
                        .padding(vertical = 8.dp)
                ) {
                    // Column node
                    Column(Modifier.align(Alignment.CenterStart)) {
                        Text(option.title, fontWeight = FontWeight.SemiBold)
                        // Empty or whitespace-only subtitles are skipped, so the title is then the
                        // only line in the row.
                        if (!option.subtitle.isBlank()) {
                            Text(option.subtitle, color = MaterialTheme.colorScheme.subtleTextColor(), fontSize = 14.sp)
                        }
                    }
                }
            }
        }
        is InfoResult -> InfoMessage(Modifier.padding(16.dp), result.message)
        is ErrorResult -> ErrorMessage(Modifier.padding(16.dp), result.message)
        is ResultIdle -> Spacer(Modifier.fillMaxWidth().height(72.dp))
    }
}

/**
 * One form field with its label, keyboard options and an optional suggestions popup.
 */
@Composable
private fun SearchFieldItem(
    form: SearchForm,
    field: SearchField,
    index: Int,
    modifier: Modifier,
    onAction: (SearchAction) -> Any?,
) {
    // Used only on submit, to move focus on to the next field or out of the form.
    val focusManager = LocalFocusManager.current

    // Written by onFocusChanged and read both in the effect key and in the suggestion rule.
    val focused = remember { mutableStateOf(false) }

    // Joined with the default ", " separator. For example, fields "kommune" and "gnr" give
    // "kommune, gnr", and only a change in this string resets the text.
    val joinedValues = form.fields.joinToString { it.fieldId }

    // The entered text is reset whenever any of the form's values change
    val text = remember(joinedValues) { mutableStateOf("") }

    // With three fields, only index 2 is last; that field gets ImeAction.Done and exits focus on
    // submit, the others get Next.
    val isLast = index == form.fields.lastIndex

    // Written by the effect, by onFocusChanged and passed to every SuggestionItemComposable.
    val showSuggestions = remember { mutableStateOf(false) }

    // The rule below runs again only when this key string changes, that is when the suggestion
    // list's string form or the focus flag changes.
    LaunchedEffect("autocomplete_${field.autoCompleteResults}_${focusedOf(focused)}") {
        // Shown while focused, with text entered and suggestions of which none is the text itself.
        // A focused Municipality field with no text keeps the popup it opened on focus.
        showSuggestions.value = (focusedOf(focused) && textOf(text).isEmpty() && field.type == FieldType.Municipality) ||
            focusedOf(focused) && textOf(text).isNotEmpty() &&
            field.autoCompleteResults.isNotEmpty() && field.autoCompleteResults.none { it.valueToUse == textOf(text) }
    }

    // Shared by the text field and the suggestion items. The text is set before the action is
    // built, so textOf(text) in FieldTextChanged already returns newText.
    val handleTextChange: (String, Boolean) -> Unit = remember(text, onAction, field, focusManager, isLast) {
        { newText, submit ->
            text.value = newText
            onAction(FieldTextChanged(field.intentData, textOf(text), submit))
            if (submit) {
                // Exit takes focus off the last field; Next moves it to the next focusable
                // element, normally the following field.
                focusManager.moveFocus(if (isLast) FocusDirection.Exit else FocusDirection.Next)
            }
        }
    }

    // Focusing a Municipality field opens the popup at once, even before any text or suggestions
    // exist.
    val fieldModifier = modifier.onFocusChanged { focusState ->
        focused.value = focusState.isFocused
        if (focusState.isFocused && field.type == FieldType.Municipality) {
            showSuggestions.value = true
        }
    }

    val imeAction = if (isLast) ImeAction.Done else ImeAction.Next
    // As an expression with no else branch, this when has a case for every FieldType; only Int
    // gets a number keyboard.
    val keyboardType = when (field.type) {
        FieldType.Text -> KeyboardType.Text
        FieldType.Int -> KeyboardType.Number
        FieldType.Municipality -> KeyboardType.Text
    }
    // Sentence capitalization is requested for every keyboard type, numeric fields included.
    val keyboardOptions = KeyboardOptions(KeyboardCapitalization.Sentences, keyboardType = keyboardType, imeAction = imeAction)

    // The field shows the local text rather than a value from the state, and every edit goes
    // through handleTextChange with submit set to false.
    OutlinedTextField(
        textOf(text),
        { value -> handleTextChange(value, false) },
        fieldModifier,
        label = { Text(field.name) },
        keyboardOptions = keyboardOptions,
    )

    AnimatedVisibility(showSuggestions.value) {
        // Offsets are converted to pixels because IntOffset is measured in pixels.
        val offsetX = dpToPx(16.dp)
        // With the keyboard open and several suggestions, the popup is lifted above the field
        val offsetY = if (rememberKeyboardVisible().value && field.autoCompleteResults.size > 1) {
            // For example, a 300 dp keyboard inset gives pixels of 300 dp minus pixels of 48 dp,
            // about 252 dp, so the popup moves that far up.
            dpToPx(WindowInsets.ime.asPaddingValues().calculateBottomPadding()) - dpToPx(48.dp)
        } else {
            // Without the keyboard or with at most one suggestion, the popup is moved up by a
            // fixed 16 dp.
            dpToPx(16.dp)
        }
        // Negative y shifts the popup up. Fractional pixels are truncated by toInt.
        Popup(Alignment.TopStart, IntOffset(offsetX.toInt(), -offsetY.toInt())) {
            // Width is fixed at 280 dp and height capped at 200 dp, so longer suggestion lists
            // scroll inside the LazyColumn.
            Surface(
                Modifier.padding(horizontal = 16.dp).width(280.dp).heightIn(max = 200.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surfaceVariant,
                shadowElevation = 4.dp,
            ) {
                traceRecomposition("MapSearchContent_Menu")
                LazyColumn(Modifier.traceTag("MapSearchContent_Menu")) {
                    // Every suggestion row gets the same text handler and popup flag that the
                    // field itself uses.
                    items(field.autoCompleteResults) { suggestion ->
                        SuggestionItemComposable(suggestion, handleTextChange, showSuggestions)
                    }
                }
            }
        }
    }
}

/**
 * Reads the value through the State interface and casts it to Boolean; any other held type throws
 * a ClassCastException.
 */
private fun focusedOf(state: aR<Boolean>): Boolean {
    return (state as cw<*>).value as Boolean
}

/**
 * Same read as focusedOf, cast to String, so any other held type throws a ClassCastException.
 */
private fun textOf(state: aR<String>): String {
    return (state as cw<*>).value as String
}

/**
 * Public wrapper that lets other files read the focus flag the same way.
 */
fun isFieldFocused(state: aR<Boolean>): Boolean {
    return focusedOf(state)
}

/**
 * Public wrapper that lets other files read the entered text the same way.
 */
fun fieldText(state: aR<String>): String {
    return textOf(state)
}

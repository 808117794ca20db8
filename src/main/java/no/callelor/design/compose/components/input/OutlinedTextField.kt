package no.callelor.design.compose.components.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The app's text field: the outlined field of material3, holding what is typed itself, so that a
 * key pressed before the caller's [value] has come back with the one before (a view model's state
 * comes a moment later) is neither lost nor put at the wrong place. [value] takes the place of the
 * typed text only when it is not a text the field handed on (the caller set it, e.g. cleared it).
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    supportingText: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    minLines: Int = 1,
) {
    val typed = remember { TypedText(value) }
    typed.take(value)
    androidx.compose.material3.OutlinedTextField(
        typed.text,
        { typed.handOn(it); onValueChange(it) },
        modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        placeholder = placeholder,
        isError = isError,
        supportingText = supportingText,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        minLines = minLines,
    )
}

/** The text shown, the caller's value last seen and the typed texts it has not come back with yet. */
private class TypedText(value: String) {
    var text by mutableStateOf(value)
    private var seen = value
    private val handedOn = ArrayDeque<String>()

    fun handOn(typed: String) {
        text = typed
        handedOn.addLast(typed)
    }

    /** A new [value] of the caller: one the field handed on (and those before it) is done with, any other is shown. */
    fun take(value: String) {
        if (value == seen) return
        seen = value
        val echo = handedOn.indexOf(value)
        if (echo < 0) {
            handedOn.clear()
            text = value
        } else {
            repeat(echo + 1) { handedOn.removeFirst() }
        }
    }
}

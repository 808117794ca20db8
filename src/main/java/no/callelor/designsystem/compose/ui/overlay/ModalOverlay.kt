package no.callelor.designsystem.compose.ui.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Dims everything beneath it, swallows its pointer input and centres [content] on top. It is a
 * popup, so it also covers the map's Swing panel.
 */
@Composable
fun ModalOverlay(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) = Popup(
    alignment = Alignment.Center,
    properties = PopupProperties(focusable = true),
) {
    Box(
        modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
            .pointerInput(Unit) { awaitPointerEventScope { while (true) awaitPointerEvent().changes.forEach { it.consume() } } },
        contentAlignment = Alignment.Center,
        content = content,
    )
}

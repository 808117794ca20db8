package no.callelor.design.compose.components.layout.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Lays [content] over the map area of [state]'s screen; a click that reaches the map (not the
 * content) calls [onMapEvent].
 */
@Composable
fun <S> MapLayout(state: S, onMapEvent: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.fillMaxSize()) {
        Box(Modifier.matchParentSize().clickable(remember { MutableInteractionSource() }, null, onClick = onMapEvent))
        content()
    }
}

/*
 * Text pieces for lists and map panes. EmptyStateMessage passes its text and background to the
 * design system's MessageView. MapComposables.Text draws material3 text in the bodyMedium style,
 * aligned to the start unless told otherwise.
 */
package no.callelor.core.ui.compose.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import no.callelor.design.core.compose.component.message.MessageView

/** A message shown where a list has nothing to show. */
@Composable
fun EmptyStateMessage(modifier: Modifier = Modifier, text: String, backgroundColor: Color = MaterialTheme.colorScheme.surface) =
    MessageView(text, modifier, backgroundColor = backgroundColor)

/**
 * Callers reach this as MapComposables.Text, so its body names material3's Text in full.
 */
object MapComposables {
    @Composable
    fun Text(modifier: Modifier = Modifier, text: String, align: TextAlign = TextAlign.Start) =
        androidx.compose.material3.Text(text, modifier, textAlign = align, style = MaterialTheme.typography.bodyMedium)
}

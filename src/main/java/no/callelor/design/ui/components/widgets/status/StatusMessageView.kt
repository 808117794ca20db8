/*
 * Shows a status line through the shared message view, with only 4 dp of vertical padding and text
 * aligned to the start.
 */
package no.callelor.design.ui.components.widgets.status

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.callelor.design.core.compose.component.message.MessageView

@Composable
fun StatusMessageView(message: String, modifier: Modifier = Modifier) =
    MessageView(message, modifier, PaddingValues(vertical = 4.dp), textAlign = TextAlign.Start)

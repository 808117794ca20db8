/*
 * Shows a message through the design library's MessageView, with 16 dp padding on every side
 * unless the caller passes other padding.
 */
package no.callelor.ui.compose.common.widget.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.core.compose.component.message.MessageView

@Composable
fun MessageContent(message: String, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(16.dp)) =
    MessageView(message, modifier, contentPadding)

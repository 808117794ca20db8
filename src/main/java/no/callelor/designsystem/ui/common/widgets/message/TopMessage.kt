package no.callelor.designsystem.ui.common.widgets.message

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A message at the top of a form; nothing when [message] is null. */
@Composable
fun TopMessage(message: String?, modifier: Modifier = Modifier) {
    if (message != null) Text(message, modifier, style = MaterialTheme.typography.bodyMedium)
}

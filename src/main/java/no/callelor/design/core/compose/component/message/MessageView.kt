/*
 * A centred message with an optional button. ResourceContent uses it for error and nothing-to-show
 * states, and adds a retry action for errors.
 */
package no.callelor.design.core.compose.component.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A centred message; with [onAction] a button labelled [actionText] under it. */
@Composable
fun MessageView(
    message: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    backgroundColor: Color = Color.Transparent,
    textAlign: TextAlign = TextAlign.Center,
    actionText: String = stringResource(PageStrings.tryAgain),
    onAction: (() -> Unit)? = null,
) {
    // The background is applied before padding, so its colour also fills the padded area; it is
    // transparent by default. Text and button are spaced 12dp apart and centred horizontally.
    Column(
        modifier.background(backgroundColor).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // textAlign only matters when the message wraps to more lines than one.
        Text(message, color = color, style = MaterialTheme.typography.bodyLarge, textAlign = textAlign)
        // The button appears only when onAction is set, so actionText alone shows nothing.
        if (onAction != null) OutlinedButton(onAction) { Text(actionText) }
    }
}

/*
 * Draws an InfoItem as a plain list row with its text. It adds a supporting line only when the
 * description is non-empty, and it sets no click handler, so tapping the row does nothing.
 */
package no.callelor.feltlogger.features.settings.settings.items.info

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.feltlogger.features.settings.settings.model.InfoItem
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction

/** A line of information with no action. */
@Composable
fun InfoItemView(modifier: Modifier = Modifier, item: InfoItem, onAction: (SettingsAction) -> Unit) {
    ListItem(
        headlineContent = { Text(item.text) },
        modifier = modifier,
        supportingContent = if (item.description.isNotEmpty()) ({ Text(item.description) }) else null,
    )
}

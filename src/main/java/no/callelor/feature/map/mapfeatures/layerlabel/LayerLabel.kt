/*
 * Shows a loading label as an elevated card holding a small spinner and a line of text, or nothing
 * when item is null. A timer tied to the item swaps the plain text for oneLayerText 1.5 seconds
 * after the item appears, if that text exists.
 */
package no.callelor.feature.map.mapfeatures.layerlabel

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import unnamed.ThemeColors

@Composable
public fun show(modifier: Modifier, item: LayerLabelText?) {
    if (item != null) {
        val showOneLayerDelay = remember { mutableStateOf(false) }

        // The key embeds the item's string form, so a changed item restarts the effect, and its
        // reset returns to the plain text first.
        LaunchedEffect("showOneLayerDelay_$item") {
            // Reset the flag, then switch to the one-layer text after a short delay
            showOneLayerDelay.value = false
            delay(1500L)
            showOneLayerDelay.value = true
        }

        val containerColor = ThemeColors.cardContainerColor(MaterialTheme.colorScheme)
        ElevatedCard(
            modifier,
            colors = CardDefaults.elevatedCardColors(containerColor, ThemeColors.cardContentColor(MaterialTheme.colorScheme)),
        ) {
            // animateContentSize smooths the width change when the text swaps.
            Row(
                Modifier.animateContentSize().padding(16.0.dp, 6.0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val strokeWidth = 2.0.dp
                val indicatorModifier = Modifier.size(16.0.dp)
                CircularProgressIndicator(indicatorModifier, ThemeColors.cardContentColor(MaterialTheme.colorScheme), strokeWidth)
                // oneLayerText is shown only when it is non-null and the delay has passed; for
                // example, at 0.5 s or with a null oneLayerText, text is shown.
                val text = if (item.oneLayerText != null && showOneLayerDelay.value) item.oneLayerText else item.text
                val textModifier = Modifier.padding(start = 8.0.dp)
                Text(text, textModifier, textAlign = TextAlign.Center)
            }
        }
    }
}

/*
 * Shows a BannerMessage as a themed Surface holding its text in bodyMedium with 12 dp padding. The
 * style picks the container and content colours. A message whose text is null draws nothing.
 */
package no.callelor.designsystem.ui.common.widgets.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

enum class BannerStyle { Info, Error }

data class BannerMessage(val text: String?, val style: BannerStyle = BannerStyle.Info)

/** A coloured banner with the message text; nothing when the text is null. */
@Composable
fun MessageBanner(modifier: Modifier = Modifier, message: BannerMessage) {
    /**
     * The early return leaves this composable with no UI at all, not an empty Surface.
     */
    val text = message.text ?: return
    val colors = MaterialTheme.colorScheme
    /**
     * Info uses the secondary container pair and Error uses the error container pair. The second
     * colour of each pair is the default colour for the Text inside the Surface.
     */
    val (container, content) = when (message.style) {
        BannerStyle.Info -> colors.secondaryContainer to colors.onSecondaryContainer
        BannerStyle.Error -> colors.errorContainer to colors.onErrorContainer
    }
    Surface(modifier, MaterialTheme.shapes.medium, container, content) {
        Text(text, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

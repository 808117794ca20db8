/*
 * Embeds a Swing text component in a Compose layout. It fills the available height, or takes a
 * fixed height when the parent's height is unbounded. Its background matches the current theme's
 * surface colour.
 */
package no.callelor.feature.map.mapfeatures.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isFinite
import no.callelor.swing.SwingComponents
import no.callelor.swing.TextComponentFactory
import java.awt.Color

/**
 * Used below as the height for the case where the parent's height is unbounded.
 */
private val PanelMaxWidth = 700.dp

@Composable
fun swingPanelHost(modifier: Modifier, text: String) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Without a bounded height the panel gets a fixed size
        val swingModifier = if (maxHeight.isFinite) Modifier.fillMaxHeight() else Modifier.height(PanelMaxWidth)
        // Converts the Compose theme colour to an AWT colour through its packed ARGB int, because
        // the Swing component takes an AWT colour.
        val bg = Color(MaterialTheme.colorScheme.surface.toArgb())
        // SwingPanel's factory runs only when the panel is first created. Keying on the text and
        // colour rebuilds the panel when either one changes, so the old text or background does
        // not stay.
        key(text, bg) {
            Box(
                modifier = swingModifier.fillMaxSize(),
            ) {
                SwingPanel(
                    factory = {
                        val factory = TextComponentFactory(text)
                        SwingComponents.createComponent(factory, bg)
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

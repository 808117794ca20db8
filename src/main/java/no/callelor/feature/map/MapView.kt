/*
 * Wraps a map Swing component in Compose: a tile or file source is turned into the matching
 * MapLayer, which MapComponents.mapView shows on a white background.
 */
package no.callelor.feature.map

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import java.awt.Color
import javax.swing.JComponent
import no.callelor.map.FileMapLayer
import no.callelor.map.MapComponents
import no.callelor.map.MapLayer
import no.callelor.map.TileMapLayer

@Composable
fun MapView(
    modifier: Modifier,
    source: MapSource,
) {
    // A new factory is remembered whenever the source changes.
    val factory = remember(source) { { createComponent(source) } }

    SwingPanel(
        factory = factory,
        modifier = modifier.fillMaxWidth(),
    )
}

private fun createComponent(source: MapSource): JComponent {
    // The when has no else branch, so it compiles only while TileMapSource and FileMapSource cover
    // every MapSource subtype.
    val layer: MapLayer =
        when (source) {
            is TileMapSource -> TileMapLayer(source.layer())
            is FileMapSource -> FileMapLayer(source.layer())
        }
    return MapComponents.mapView(layer, Color.WHITE)
}

/*
 * Embeds a Swing map component in Compose, choosing a standard or custom map client from the kind
 * of source passed in and handing it the source's API key.
 */
package no.callelor.feature.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel

import java.awt.Color

import no.callelor.maps.CustomMapClient
import no.callelor.maps.StandardMapClient
import no.callelor.maps.createMapComponent

@Composable
fun MapPanel(
    modifier: Modifier,
    state: MapPanelSource,
) {
    // The factory builds the Swing component once, when the panel is created, so a different
    // source passed later does not rebuild the client here.
    SwingPanel(
        factory = {
            val client =
                when (state) {
                    is StandardMapSource -> StandardMapClient(state.apiKey)
                    is CustomMapSource -> CustomMapClient(state.apiKey)
                }
            createMapComponent(client, background = Color.WHITE)
        },
        modifier = modifier.fillMaxSize(),
    )
}

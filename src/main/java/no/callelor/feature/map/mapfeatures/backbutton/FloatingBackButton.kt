/*
 * Draws the map's floating back button: an IconButton over a circular background in the theme's
 * background colour at 80% opacity, which passes clicks straight to onBackClick and takes its icon
 * from BackIcons.backIconContent.
 */
package no.callelor.feature.map.mapfeatures.backbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.compose.ComponentMarker
import no.callelor.core.ui.compose.componentTag

@Composable
internal fun MapFloatingBackButton(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    // Marker and tag share one name; rename both together.
    ComponentMarker("MapFloatingBackButton")
    // Padding comes before background, so the 4 dp ring around the circle stays clear; size then
    // makes the circle 48 dp, or 56 dp with the padding.
    IconButton(
        onClick = onBackClick,
        modifier = modifier
            .componentTag("MapFloatingBackButton")
            .padding(4.dp)
            .background(
                color = MaterialTheme.colorScheme
                    .background
                    .copy(alpha = 0.8f),
                shape = CircleShape,
            )
            .size(48.dp),
        content = BackIcons.backIconContent,
    )
}

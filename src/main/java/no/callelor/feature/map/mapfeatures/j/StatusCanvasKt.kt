/*
 * Draws a glow that runs inward from all four edges of the given area for an ActiveStatus, and
 * draws nothing for any other status. The color comes from the status type and its alpha from the
 * factor. Each edge is one thick line with a gradient that fades to transparent within half the
 * glow width.
 */
package no.callelor.feature.map.mapfeatures.j

import caution
import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.compose.units.dpToPx

/**
 * Draws a glow along the edges of the given area, colored by the status type and faded by the status factor
 */
@Composable
fun StatusIcon(
    modifier: Modifier,
    status: StatusState,
) {
    if (status is ActiveStatus) {
        val color = when (status.type) {
            StatusType.Error -> MaterialTheme.colorScheme.error
            StatusType.Caution -> MaterialTheme.colorScheme.caution
        }

        // The factor is used directly as the alpha, so 0 makes the glow invisible and 0.5 draws it
        // half transparent.
        val glowColor = color.copy(alpha = status.factor)
        // This is converted to pixels because Canvas coordinates and size are in pixels.
        val glowWidth = dpToPx(128.dp)

        // Each edge is a line as wide as the glow, fading from the status color towards the center
        Canvas(modifier = modifier) {
            // The stroke is centered on the edge, so only its inner half falls inside the area.
            // With three evenly spaced colors, the gradient is fully transparent at glowWidth / 2.
            // For example, a width of 256 px fades out 128 px from the edge.
            drawLine(
                brush = Brush.horizontalGradient(
                    colors = listOf(glowColor, Color.Transparent, Color.Transparent),
                    startX = 0f,
                    endX = glowWidth
                ),
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = glowWidth
            )

            // This mirrors the left edge. The colors are reversed so the glow is strongest at x =
            // size.width and fades toward the center.
            drawLine(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color.Transparent, Color.Transparent, glowColor),
                    startX = size.width - glowWidth,
                    endX = size.width
                ),
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = glowWidth
            )

            // The top and bottom lines use vertical gradients, so the corners get the overlapping
            // glow of two edges.
            drawLine(
                brush = Brush.verticalGradient(
                    colors = listOf(glowColor, Color.Transparent, Color.Transparent),
                    startY = 0f,
                    endY = glowWidth
                ),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = glowWidth
            )

            // This mirrors the top edge, with the gradient ending in the glow color at y =
            // size.height.
            drawLine(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color.Transparent, glowColor),
                    startY = size.height - glowWidth,
                    endY = size.height
                ),
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = glowWidth
            )
        }
    }
}

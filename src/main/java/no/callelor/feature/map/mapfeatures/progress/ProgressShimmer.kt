/*
 * Paints an error-coloured glow along all four edges of the given area while progress is active,
 * and emits nothing otherwise. The state's factor becomes the glow's alpha. One width from
 * dpToPx(128.dp) serves as both the stroke width and the gradient span for every edge, so all four
 * fades match in depth.
 */
package no.callelor.feature.map.mapfeatures.progress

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
 * Switching to NoneProgressState drops the Canvas from composition, so the glow vanishes at once
 * and the modifier no longer lays anything out.
 */
@Composable
fun ProgressShimmer(modifier: Modifier, progressState: ProgressState) {
    // The sealed hierarchy has exactly these two subclasses, so the two branches cover every
    // possible state.
    when (progressState) {
        is ActiveProgressState -> {
            // The factor goes straight into alpha, so 1 gives the full error colour and 0.25 a
            // quarter-opaque tint.
            val shimmer = MaterialTheme.colorScheme.error.copy(alpha = progressState.factor)
            // Each stroke is centred on its edge, so only its inner half overlaps the area. With
            // colour stops spread evenly at 0, 0.5 and 1 of the span, the fade ends exactly at
            // that half, for example 64dp inward from a 128dp width.
            val shimmerWidth = dpToPx(128.dp)
            // The four strokes overlap in the corners, where their translucent colours stack on
            // top of each other.
            Canvas(
                modifier = modifier,
                onDraw = {

                    // Draw on all four sides the shimmer effect, fading inwards from each edge
                    drawLine(
                        brush = Brush.horizontalGradient(
                            listOf(shimmer, Color.Transparent, Color.Transparent),
                            startX = 0.0f,
                            endX = shimmerWidth,
                        ),
                        start = Offset(0.0f, 0.0f),
                        end = Offset(0.0f, this.size.height),
                        strokeWidth = shimmerWidth,
                    )
                    drawLine(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Transparent, Color.Transparent, shimmer),
                            startX = this.size.width - shimmerWidth,
                            endX = this.size.width,
                        ),
                        start = Offset(this.size.width, 0.0f),
                        end = Offset(this.size.width, this.size.height),
                        strokeWidth = shimmerWidth,
                    )
                    drawLine(
                        brush = Brush.verticalGradient(
                            listOf(shimmer, Color.Transparent, Color.Transparent),
                            startY = 0.0f,
                            endY = shimmerWidth,
                        ),
                        start = Offset(0.0f, 0.0f),
                        end = Offset(this.size.width, 0.0f),
                        strokeWidth = shimmerWidth,
                    )

                    drawLine(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Transparent, shimmer),
                            startY = this.size.height - shimmerWidth,
                            endY = this.size.height,
                        ),
                        start = Offset(0.0f, this.size.height),
                        end = Offset(this.size.width, this.size.height),
                        strokeWidth = shimmerWidth,
                    )

                }
            )
        }
        is NoneProgressState -> {
        }
    }

}

/*
 * Draws a 24 dp symbol in the theme's primary colour for the geometry type of a layer kind.
 */
package no.callelor.feature.map.mapfeatures.preview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.LayerKind

/** The symbol of a layer's geometry type: a dot, a line or an outlined area. */
@Composable
fun PreviewMaplibre(modifier: Modifier, layerKind: LayerKind?) {
    val color = MaterialTheme.colorScheme.primary
    Canvas(modifier.size(24.dp)) {
        val stroke = 2.dp.toPx()
        // A missing layer kind gives a null geometry type, which draws the dot.
        when (layerKind?.geometryType) {
            // The radius is a quarter of the smaller side, so at 24 dp the dot is 12 dp across.
            GeometryType.Point, null -> drawCircle(color, size.minDimension / 4)
            // The line runs from the bottom-left to the top-right corner with a 2 dp stroke.
            GeometryType.PolyLine -> drawLine(color, Offset(0f, size.height), Offset(size.width, 0f), stroke)
            // A triangle drawn at fixed fractions of the box, outlined rather than filled.
            GeometryType.Polygon -> drawPath(
                Path().apply {
                    moveTo(size.width * 0.2f, size.height * 0.8f)
                    lineTo(size.width * 0.5f, size.height * 0.15f)
                    lineTo(size.width * 0.85f, size.height * 0.7f)
                    // Closing the path joins the last corner back to the first, which completes
                    // the outline.
                    close()
                },
                color,
                style = Stroke(stroke),
            )
        }
    }
}

/*
 * Draws a line chart from a LineChartUiModel. The y maximum is written above a canvas that takes
 * the remaining height. The y and x minimums and the x maximum are written below it, and a legend
 * comes last. Inside the canvas each point is mapped from axis units to pixels, joined into one
 * path per series and marked with a dot. Produced series use the primary colour and all others
 * tertiary. Axis values read as dates counted in days from a start, or as whole numbers.
 */
package no.callelor.design.compose.components.chart.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration.Companion.days
import no.callelor.ui.chart.LineChartUiModel
import no.callelor.ui.shared.widgets.charts.line.model.AxisFormat
import no.callelor.ui.shared.widgets.charts.line.model.ChartSeriesType
import no.callelor.ui.shared.widgets.charts.line.model.DateLabel
import no.callelor.ui.shared.widgets.charts.line.model.NumberLabel

/**
 * A DateLabel value counts days after start, so 1.5 means start plus 36 hours. That instant is
 * formatted with the label's pattern and locale, and a new formatter is built on every call.
 */
private fun AxisFormat.text(value: Number): String = when (this) {
    is DateLabel -> SimpleDateFormat(pattern, locale).format(Date((start + value.toDouble().days).toEpochMilliseconds()))
    // Rounded to a whole number, so 12.6 reads as 13. The format uses the default locale.
    NumberLabel -> "%.0f".format(value.toDouble())
}

/**
 * A line chart: one line per series inside the axis ranges, the range ends written at the axes,
 * each point's text (when a series has few points) and a legend of the series.
 */
@Composable
fun ProfileChart(modifier: Modifier = Modifier, profile: LineChartUiModel) {
    val colors = MaterialTheme.colorScheme
    val measurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.labelSmall.copy(color = colors.onSurfaceVariant)
    // The same lambda colours a series' dots, line and legend square, so all three always match.
    val seriesColor = { type: ChartSeriesType -> if (type == ChartSeriesType.Produced) colors.primary else colors.tertiary }
    val x = profile.xAxis
    val y = profile.yAxis
    Column(modifier) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            Text(y.format.text(y.range.max), style = labelStyle)
        }
        // weight(1f) gives the canvas the height left over after the label rows.
        Canvas(Modifier.fillMaxWidth().weight(1f)) {
            val xMin = x.range.min.toFloat()
            // A span of zero or less becomes 1, so the divisions in the mapper never divide by
            // zero.
            val xSpan = (x.range.max.toFloat() - xMin).takeIf { it > 0f } ?: 1f
            val yMin = y.range.min.toFloat()
            val ySpan = (y.range.max.toFloat() - yMin).takeIf { it > 0f } ?: 1f
            // Maps axis units to pixels with y flipped, since canvas y grows downward. With a y
            // range of 0..100 and a height of 200px, y=25 lands at 150px.
            val at = { px: Float, py: Float -> Offset((px - xMin) / xSpan * size.width, size.height - (py - yMin) / ySpan * size.height) }
            // The x axis runs along the bottom edge, then the y axis along the left edge.
            drawLine(colors.outline, Offset(0f, size.height), Offset(size.width, size.height))
            drawLine(colors.outline, Offset.Zero, Offset(0f, size.height))
            profile.series.forEach { series ->
                val path = Path()
                series.points.forEachIndexed { i, p ->
                    val o = at(p.x.toFloat(), p.y)
                    // The first point starts the path and each later one extends it. The line
                    // therefore follows list order, not x order.
                    if (i == 0) path.moveTo(o.x, o.y) else path.lineTo(o.x, o.y)
                    drawCircle(seriesColor(series.type), 3.dp.toPx(), o)
                    // Point texts appear only for series of at most 12 points, so a 13-point
                    // series shows none. Each text sits 4px right of and 16dp above its point.
                    if (series.points.size <= 12 && p.label.isNotEmpty()) drawText(measurer, p.label, o + Offset(4f, -16.dp.toPx()), labelStyle)
                }
                // The path is stroked after the dots, so the line is drawn over them.
                drawPath(path, seriesColor(series.type), style = Stroke(2.dp.toPx()))
            }
        }
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            // The y and x minimums share the bottom-left label because both axes start at that
            // corner.
            Text(y.format.text(y.range.min) + "  " + x.format.text(x.range.min), style = labelStyle)
            Text(x.format.text(x.range.max), style = labelStyle)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // One legend entry for each series, in series order, with a square in the series'
            // colour.
            profile.series.forEach { series ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(10.dp).background(seriesColor(series.type)))
                    Text(" " + series.label, style = labelStyle)
                }
            }
        }
    }
}

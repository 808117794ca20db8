/*
 * Turns an elevation profile into a one-series line chart model whose points carry a rounded metre
 * label and whose axes span the lowest to highest distance and elevation.
 */
package no.callelor.feature.map.mapfeatures.elevation

import kotlin.math.roundToInt
import no.callelor.common.ElevationProfile
import no.callelor.ui.chart.LineChartUiModel
import no.callelor.ui.shared.widgets.charts.line.model.ChartLabel
import no.callelor.ui.shared.widgets.charts.line.model.ChartPoint
import no.callelor.ui.shared.widgets.charts.line.model.ChartRange
import no.callelor.ui.shared.widgets.charts.line.model.ChartSeries
import no.callelor.ui.shared.widgets.charts.line.model.ChartSeriesType
import no.callelor.ui.shared.widgets.charts.line.model.NumberLabel

/** Draws an elevation profile as a line: metres along the geometry against metres above sea. */
class ElevationChartMapper {
    fun map(profile: ElevationProfile): LineChartUiModel {
        // Each point takes the sample's distance as x and its elevation as a float y, labelled
        // with the height rounded to whole metres, so 123.6 shows as "124 m".
        val points = profile.points.map { ChartPoint(it.distance, it.elevation.toFloat(), "${it.elevation.roundToInt()} m") }
        val distances = profile.points.map { it.distance }
        val elevations = profile.points.map { it.elevation }
        // An empty profile gives both axes the range 0.0 to 0.0, since minOrNull and maxOrNull
        // return null for an empty list.
        return LineChartUiModel(
            series = listOf(ChartSeries(points, ChartSeriesType.Produced, "")),
            yAxis = ChartLabel(NumberLabel, ChartRange(elevations.minOrNull() ?: 0.0, elevations.maxOrNull() ?: 0.0)),
            xAxis = ChartLabel(NumberLabel, ChartRange(distances.minOrNull() ?: 0.0, distances.maxOrNull() ?: 0.0)),
        )
    }
}

package no.callelor.ui.shared.widgets.charts.line.model

import java.util.Locale
import kotlin.time.Instant

enum class ChartSeriesType { Produced, Forwarded }

/** A point at [x] (a number, or days after the start of a date axis) with value [y] and its text. */
data class ChartPoint(val x: Number, val y: Float, val label: String)

data class ChartSeries(val points: List<ChartPoint>, val type: ChartSeriesType, val label: String)

data class ChartRange(val min: Number, val max: Number)

/** How an axis labels its values. */
sealed interface AxisFormat

/** Values are days after [start], written with [pattern] in [locale]. */
data class DateLabel(val start: Instant, val locale: Locale, val pattern: String) : AxisFormat

data object NumberLabel : AxisFormat

data class ChartLabel(val format: AxisFormat, val range: ChartRange)

data class LineChartData(val series: List<ChartSeries>, val yAxis: ChartLabel, val xAxis: ChartLabel)

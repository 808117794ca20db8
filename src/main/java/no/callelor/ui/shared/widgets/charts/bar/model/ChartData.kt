package no.callelor.ui.shared.widgets.charts.bar.model

import androidx.compose.ui.graphics.Color

data class SeriesValue(val label: String, val value: Float, val color: Color)

/** Bars, with their values written on them when [showValues]. */
data class ChartData(val values: List<SeriesValue>, val showValues: Boolean)

package no.callelor.design.ui.common.chart.elevation.model

import no.callelor.ui.shared.widgets.charts.line.model.LineChartData

/** The elevation profile along a measured line: distance on x, elevation on y. */
typealias ElevationChartState = LineChartData
